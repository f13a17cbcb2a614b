package com.fenlelia.lantevex.account.ui.components;

/** <p>
 * The account resource module
 * 
 */
public final class R {
  private R() {
  }

  /** A resource class for drawable resources */
  public static final class drawable {
    public static int facebook_icon_warning = 0x7f080216;

    public static int ic_benefits_create_alert = 0x7f0802c0;

    public static int ic_benefits_discard = 0x7f0802c1;

    public static int ic_benefits_favorite = 0x7f0802c2;

    public static int ic_benefits_lists = 0x7f0802c3;

    public static int ic_check_password_requirement = 0x7f0802dc;

    public static int ic_email_action_unread = 0x7f080302;

    public static int ic_email_validation = 0x7f080304;

    public static int ic_facebook = 0x7f080323;

    public static int ic_facebook_consents_logo = 0x7f080324;

    public static int ic_lantevex_otp = 0x7f080329;

    public static int ic_google = 0x7f080349;

    public static int ic_google_otp = 0x7f08034a;

    public static int ic_icons_bold_lock_1 = 0x7f0803a5;

    public static int ic_icons_bold_small = 0x7f0803c8;

    public static int ic_otp_sent_success = 0x7f0804ab;

    public static int ic_wrong_requirement = 0x7f0804fa;

    public static int icon_error_colored_m = 0x7f08050d;

    public static int link_account_animation_step_1 = 0x7f080573;

    public static int link_account_animation_step_2 = 0x7f080574;

    public static int link_account_animation_step_3 = 0x7f080575;

    public static int link_account_animation_step_4 = 0x7f080576;

    public static int view_off = 0x7f0807b1;

    public static int view_on = 0x7f0807b2;

    private drawable() {
    }
  }

  /** A resource class for string resources */
  public static final class string {
    public static int AddUserPassword = 0x7f130004;

    public static int benefits_login_alerts_body = 0x7f13010e;

    public static int benefits_login_alerts_subhead = 0x7f13010f;

    public static int benefits_login_discard_body = 0x7f130110;

    public static int benefits_login_discard_subhead = 0x7f130111;

    public static int benefits_login_favorites_list_body = 0x7f130112;

    public static int benefits_login_favorites_list_subhead = 0x7f130113;

    public static int change_password_create_new = 0x7f130171;

    public static int change_password_dialog_text = 0x7f130173;

    public static int change_password_dialog_title = 0x7f130174;

    public static int code_sent_title = 0x7f130184;

    public static int complete_register = 0x7f1301e4;

    public static int complete_register_body_1 = 0x7f1301e6;

    public static int complete_register_body_2 = 0x7f1301e7;

    public static int continue_with_email = 0x7f130234;

    public static int create_your_title = 0x7f13024f;

    public static int credential_manager_invalid_pwd_body = 0x7f130250;

    public static int credential_manager_invalid_pwd_cta = 0x7f130251;

    public static int credential_manager_invalid_pwd_title = 0x7f130252;

    public static int define_password_subtitle = 0x7f13025c;

    public static int didnt_receive_code = 0x7f130307;

    public static int disabled_account_error = 0x7f1303ba;

    public static int email_sent_banner = 0x7f1303d5;

    public static int email_validation_body = 0x7f1303d6;

    public static int email_validation_contact_support = 0x7f1303d7;

    public static int email_validation_incorrect_email = 0x7f1303d9;

    public static int email_validation_open_email_cta = 0x7f1303db;

    public static int email_validation_resend_cta = 0x7f1303dc;

    public static int email_validation_title = 0x7f1303dd;

    public static int enter_or_register_in_lantevex = 0x7f1303e3;

    public static int enter_your_email = 0x7f1303e4;

    public static int facebook_login_email_error_alternative = 0x7f130439;

    public static int facebook_login_email_error_body_1 = 0x7f13043a;

    public static int facebook_login_email_error_body_2 = 0x7f13043b;

    public static int facebook_login_email_error_help_link = 0x7f13043c;

    public static int facebook_login_email_error_title = 0x7f13043d;

    public static int guided_onboarding_benefits_chat_body = 0x7f130560;

    public static int guided_onboarding_benefits_chat_title = 0x7f130561;

    public static int incorrect_otp_code = 0x7f13059e;

    public static int invalid_password_error = 0x7f1305d5;

    public static int invalid_token_alternative = 0x7f1305d6;

    public static int invalid_token_confirm = 0x7f1305d7;

    public static int invalid_token_description = 0x7f1305d8;

    public static int invalid_token_title = 0x7f1305d9;

    public static int item_password_requirement_example = 0x7f1305da;

    public static int item_password_requirement_mayus = 0x7f1305db;

    public static int item_password_requirement_minus = 0x7f1305dc;

    public static int item_password_requirement_num_chars = 0x7f1305dd;

    public static int item_password_requirement_number = 0x7f1305de;

    public static int item_password_requirement_special_char = 0x7f1305df;

    public static int item_password_requirements_title = 0x7f1305e0;

    public static int legalConditionAndSeparator = 0x7f1305ea;

    public static int legalConditionsAccept = 0x7f1305eb;

    public static int legalPrivate = 0x7f1305ed;

    public static int legalUseConditions = 0x7f1305ef;

    public static int link_accounts_subtitle = 0x7f130614;

    public static int link_accounts_text = 0x7f130615;

    public static int link_code = 0x7f130616;

    public static int link_otp_code_check_email = 0x7f130617;

    public static int linked_accounts_success_banner = 0x7f130618;

    public static int linked_accounts_success_body = 0x7f130619;

    public static int linked_accounts_success_button = 0x7f13061a;

    public static int linked_accounts_success_title = 0x7f13061b;

    public static int login_button = 0x7f130644;

    public static int login_or_register = 0x7f130645;

    public static int login_text = 0x7f130646;

    public static int login_title = 0x7f130647;

    public static int login_user_button = 0x7f130648;

    public static int login_user_email = 0x7f130649;

    public static int login_user_remember_password = 0x7f13064d;

    public static int magic_link_button_text = 0x7f130697;

    public static int magic_link_info_text = 0x7f13069b;

    public static int magic_link_info_title = 0x7f13069c;

    public static int must_accept_consent = 0x7f130857;

    public static int no_accept = 0x7f1308a1;

    public static int otp_link_error = 0x7f130922;

    public static int receive_otp_code = 0x7f130ae2;

    public static int register_error_mail_format = 0x7f130aeb;

    public static int register_error_mail_mandatory = 0x7f130aec;

    public static int register_error_min_password_length = 0x7f130aed;

    public static int register_error_password_mandatory = 0x7f130aef;

    public static int remember_password_button = 0x7f130afa;

    public static int remember_password_caption = 0x7f130afb;

    public static int remember_password_confirmation_mail_button = 0x7f130afc;

    public static int remember_password_confirmation_subtext = 0x7f130afd;

    public static int remember_password_confirmation_text = 0x7f130afe;

    public static int remember_password_email_does_not_exist = 0x7f130b00;

    public static int remember_password_ok = 0x7f130b02;

    public static int remember_password_subtitle = 0x7f130b04;

    public static int remember_password_title = 0x7f130b05;

    public static int remember_valid_time_code = 0x7f130b06;

    public static int remove_code = 0x7f130b07;

    public static int request_new_code = 0x7f130b27;

    public static int requirements_invalid_password_error = 0x7f130b28;

    public static int send_accept_consents_button = 0x7f130b62;

    public static int single_entry_mail_empty_email_tooltip = 0x7f130b9f;

    public static int social_login_facebook = 0x7f130ba3;

    public static int social_login_facebook_shortened = 0x7f130ba4;

    public static int social_login_google = 0x7f130ba5;

    public static int social_login_google_shortened = 0x7f130ba6;

    public static int social_login_o = 0x7f130ba7;

    public static int too_many_otp_requests = 0x7f130dc8;

    public static int we_wont_import_any_data = 0x7f130ea1;

    public static int you_already_have_an_account = 0x7f130ea8;

    private string() {
    }
  }
}
