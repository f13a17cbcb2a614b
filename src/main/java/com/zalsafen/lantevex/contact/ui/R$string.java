/*
 * Static integer fields map string names to resource IDs, grouped by name prefix (contact_form,
 * login_after_contact, login_user, register_error, send_message_success and a few single entries);
 * the private constructor blocks instantiation.
 */
package com.zalsafen.lantevex.contact.ui;

public final class R$string {
    public static int auth_generic_error = 2131951845;
    public static int contact_form_comment_hint = 2131952131;
    public static int contact_form_comment_hint_no_reference = 2131952132;
    public static int contact_send_message_content_description = 2131952162;
    public static int external_url_contact = 2131952694;
    public static int invalid_password_error = 2131953109;
    public static int login_after_contact_access_log_in = 2131953189;
    public static int login_after_contact_enjoy_experience = 2131953197;
    public static int login_after_contact_forgot_password = 2131953198;
    public static int login_after_contact_we_miss_you = 2131953201;
    public static int login_user_email = 2131953225;
    public static int register_error_mail_format = 2131954411;
    public static int register_error_mail_mandatory = 2131954412;
    public static int register_error_password_mandatory = 2131954415;
    /**
     * Holds the same number as send_message_success_body in the view.installed string table.
     */
    public static int send_message_success_body = 2131954533;
    public static int send_message_success_body_short = 2131954534;

    private R$string() {
    }
}
