package com.fenlelia.lantevex.account.presentation;

/** <p>
 * The account resource module
 * 
 */
public final class R {
  private R() {
  }

  /** A resource class for drawable resources */
  public static final class drawable {
    public static int ic_benefits_lists = 0x7f0802c3;

    public static int ic_close = 0x7f0802e4;

    public static int ic_onboarding_benefits_chat = 0x7f0804a2;

    public static int ic_onboarding_benefits_demands = 0x7f0804a3;

    public static int ic_onboarding_benefits_difusion = 0x7f0804a4;

    public static int ic_onboarding_benefits_discard = 0x7f0804a5;

    public static int ic_onboarding_benefits_favites = 0x7f0804a6;

    public static int ic_onboarding_benefits_free_ads = 0x7f0804a7;

    public static int magic_link_sent = 0x7f080589;

    private drawable() {
    }
  }

  /** A resource class for string resources */
  public static final class string {
    public static int accept_registration_consents_failed = 0x7f130073;

    public static int account_disabled_banner_cta = 0x7f130078;

    public static int account_disabled_banner_message = 0x7f130079;

    public static int change_password_title = 0x7f130175;

    public static int complete_register = 0x7f1301e4;

    public static int complete_register_body = 0x7f1301e5;

    public static int generic_error = 0x7f1304fb;

    public static int guided_onboarding_benefits_button_not_now = 0x7f13055f;

    public static int guided_onboarding_benefits_chat_body = 0x7f130560;

    public static int guided_onboarding_benefits_chat_title = 0x7f130561;

    public static int guided_onboarding_benefits_demands_body = 0x7f130562;

    public static int guided_onboarding_benefits_demands_title = 0x7f130563;

    public static int guided_onboarding_benefits_difusion_body = 0x7f130564;

    public static int guided_onboarding_benefits_difusion_title = 0x7f130565;

    public static int guided_onboarding_benefits_discard_body = 0x7f130566;

    public static int guided_onboarding_benefits_discard_title = 0x7f130567;

    public static int guided_onboarding_benefits_favorites_body = 0x7f130568;

    public static int guided_onboarding_benefits_favorites_title = 0x7f130569;

    public static int guided_onboarding_benefits_free_ads_body = 0x7f13056a;

    public static int guided_onboarding_benefits_free_ads_title = 0x7f13056b;

    public static int guided_onboarding_benefits_publisher_title = 0x7f13056c;

    public static int guided_onboarding_benefits_seeker_title = 0x7f13056d;

    public static int help_contact_support_title = 0x7f130573;

    public static int help_contact_support_url = 0x7f130574;

    public static int invalid_password_error = 0x7f1305d5;

    public static int link_accounts_otp_error = 0x7f130613;

    public static int link_accounts_subtitle = 0x7f130614;

    public static int login_benefits_score_help_other = 0x7f130641;

    public static int login_benefits_score_title = 0x7f130642;

    public static int login_benefits_score_your_opinion = 0x7f130643;

    public static int login_title = 0x7f130647;

    public static int login_user_button = 0x7f130648;

    public static int login_user_remember_password = 0x7f13064d;

    public static int magic_link_email_sent_description = 0x7f130698;

    public static int magic_link_email_sent_remember = 0x7f130699;

    public static int magic_link_email_sent_title = 0x7f13069a;

    public static int magic_link_info_title = 0x7f13069c;

    public static int magic_link_max_attempt_error_description = 0x7f13069d;

    public static int magic_link_max_attempt_error_title = 0x7f13069e;

    public static int magic_link_timeout_error_description = 0x7f1306a0;

    public static int magic_link_timeout_error_title = 0x7f1306a1;

    public static int must_accept_consent = 0x7f130857;

    public static int no_accept = 0x7f1308a1;

    public static int otp_code_error = 0x7f130921;

    public static int otp_requested_many_times = 0x7f130923;

    public static int register_error_password_mandatory = 0x7f130aef;

    public static int register_error_privacy_legal_conditions_mandatory = 0x7f130af0;

    public static int register_error_user_identifier_exists = 0x7f130af1;

    public static int register_modify_password = 0x7f130af6;

    public static int remember_password_confirmation_mail_button = 0x7f130afc;

    public static int social_login_o = 0x7f130ba7;

    private string() {
    }
  }
}
