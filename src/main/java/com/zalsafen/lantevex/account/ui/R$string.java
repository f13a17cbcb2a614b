/*
 * String resource identifiers used by the account screens, one static int per string. The field
 * names cover login, registration, password change and recovery, magic-link, one-time-code,
 * consent and token messages. The class cannot be instantiated, and its fields are not final, so
 * other code reads them at run time instead of copying constant values.
 */
package com.zalsafen.lantevex.account.ui;

public final class R$string {
	/**
	 * The fields are in alphabetical order by name, which keeps entries with a shared prefix next
	 * to each other, such as the magic_link_ and register_error_ groups. Add new entries in the
	 * same order.
	 */
	public static int auth_generic_error=2131951845;
	public static int change_password_dialog_text=2131951987;
	public static int change_password_dialog_title=2131951988;
	public static int change_password_title=2131951989;
	public static int disabled_account_error=2131952570;
	public static int email_validation_generic_error=2131952600;
	public static int email_validation_no_email_app_error=2131952602;
	public static int invalid_password_error=2131953109;
	public static int invalid_token_alternative=2131953110;
	public static int invalid_token_confirm=2131953111;
	public static int invalid_token_description=2131953112;
	public static int invalid_token_title=2131953113;
	public static int link_accounts_otp_error=2131953171;
	public static int login_button=2131953220;
	public static int login_title=2131953223;
	public static int login_user_remember_password=2131953229;
	public static int magic_link_button_text=2131953303;
	public static int magic_link_email_sent_description=2131953304;
	public static int magic_link_email_sent_remember=2131953305;
	public static int magic_link_email_sent_title=2131953306;
	public static int magic_link_info_text=2131953307;
	public static int magic_link_info_title=2131953308;
	public static int magic_link_max_attempt_error_description=2131953309;
	public static int magic_link_max_attempt_error_title=2131953310;
	public static int magic_link_timeout_error_description=2131953312;
	public static int magic_link_timeout_error_title=2131953313;
	public static int must_accept_consent=2131953751;
	public static int otp_code_error=2131953953;
	public static int otp_requested_many_times=2131953955;
	public static int register_error_password_mandatory=2131954415;
	public static int register_error_privacy_legal_conditions_mandatory=2131954416;
	public static int register_error_user_identifier_exists=2131954417;
	public static int register_modify_password=2131954422;
	public static int remember_password_confirmation_mail_button=2131954428;
	public static int remember_password_confirmation_title=2131954431;
	public static int remember_password_title=2131954437;
	public static int requirements_invalid_password_error=2131954472;
	/**
	 * Use this name exactly as it stands, because code elsewhere refers to the field by this name.
	 */
	public static int social_login_o=2131954599;
	/**
	 * The private constructor keeps code outside this class from creating instances.
	 */
	private R$string() {}
}
