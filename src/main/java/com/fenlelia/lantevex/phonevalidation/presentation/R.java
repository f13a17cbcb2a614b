package com.fenlelia.lantevex.phonevalidation.presentation;

public final class R {
  private R() {
  }

  public static final class string {
    public static int phone_validation_code_not_received_message = 2131953987;

    public static int phone_validation_code_resent_call = 2131953988;

    public static int phone_validation_code_resent_sms = 2131953989;

    public static int phone_validation_code_sent_call = 2131953990;

    public static int phone_validation_code_sent_message = 2131953991;

    public static int phone_validation_days_to_validate_message = 2131953992;

    public static int phone_validation_error_all_attempts_exhausted = 2131953993;

    public static int phone_validation_error_code_already_requested = 2131953994;

    public static int phone_validation_error_code_expired = 2131953995;

    public static int phone_validation_error_code_not_sent = 2131953996;

    public static int phone_validation_error_code_not_valid = 2131953997;

    public static int phone_validation_error_contact_support = 2131953998;

    public static int phone_validation_error_not_supported_country = 2131953999;

    public static int phone_validation_error_not_supported_validation_type = 2131954000;

    public static int phone_validation_error_phone_already_validated = 2131954001;

    public static int phone_validation_error_undefined = 2131954002;

    public static int phone_validation_insert_code = 2131954003;

    public static int phone_validation_omit_validation = 2131954004;

    public static int phone_validation_phone = 2131954010;

    public static int phone_validation_phone_must_be_valid_message = 2131954011;

    public static int phone_validation_phone_not_valid = 2131954012;

    public static int phone_validation_receive_code_call = 2131954013;

    public static int phone_validation_receive_code_sms = 2131954014;

    public static int phone_validation_receive_new_code_call = 2131954015;

    public static int phone_validation_receive_new_code_sms = 2131954016;

    public static int phone_validation_step_insert_code_title = 2131954017;

    public static int phone_validation_step_title_count = 2131954018;

    public static int phone_validation_step_validate_phone = 2131954019;

    public static int phone_validation_validate_code = 2131954020;

    public static int phone_validation_validate_phone = 2131954021;

    public static int phone_validation_validation_code = 2131954022;

    private string() {
    }
  }
}
