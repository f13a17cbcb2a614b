/*
 * Holds string resource identifiers as static int fields that start at zero and get their values
 * from the static block below when the class is first used. Only static members exist, so callers
 * read the fields straight off the class, and the private constructor leaves no way to create an
 * instance from outside. The fields are not final, so their values come from the initializer
 * running rather than being fixed at compile time.
 */
package com.zalsafen.lantevex.pta;

public final class R$string {
  public static int PTAHeaderadvPay;

  public static int PTAReference;

  public static int PTATitleadvPay;

  public static int address_found;

  public static int address_found_disclaimer;

  public static int address_not_editable_once_published;

  public static int address_written;

  public static int continue_browsing_lantevex;

  public static int modify_address;

  public static int pay_property_now;

  public static int pta_draft_recover_button_no;

  public static int pta_draft_recover_button_yes;

  public static int pta_draft_recover_description;

  public static int pta_draft_recover_title;

  public static int rental_index_calculate_button;

  public static int rental_index_calculate_url;

  public static int rental_index_field_index;

  public static int rental_index_field_previous;

  public static int rental_index_help_body;

  public static int rental_index_help_how_to_calculate_body;

  public static int rental_index_help_how_to_calculate_title;

  public static int rental_index_help_title;

  public static int rental_index_insert_modal_body;

  public static int rental_index_insert_modal_title;

  public static int rental_index_link1;

  public static int rental_index_link2;

  public static int rental_index_link3;

  public static int rental_index_modal_cta_text;

  public static int rental_index_municipalities_affected_url;

  public static int send_address_to_publish;

  static {
    PTAHeaderadvPay = 2131951679;
    PTAReference = 2131951688;
    PTATitleadvPay = 2131951689;
    address_found = 2131951776;
    address_found_disclaimer = 2131951777;
    address_not_editable_once_published = 2131951778;
    address_written = 2131951779;
    continue_browsing_lantevex = 2131952177;
    modify_address = 2131953604;
    pay_property_now = 2131953964;
    pta_draft_recover_button_no = 2131954353;
    pta_draft_recover_button_yes = 2131954354;
    pta_draft_recover_description = 2131954355;
    pta_draft_recover_title = 2131954356;
    rental_index_calculate_button = 2131954445;
    rental_index_calculate_url = 2131954446;
    rental_index_field_index = 2131954447;
    rental_index_field_previous = 2131954448;
    rental_index_help_body = 2131954449;
    rental_index_help_how_to_calculate_body = 2131954450;
    rental_index_help_how_to_calculate_title = 2131954451;
    rental_index_help_title = 2131954452;
    rental_index_insert_modal_body = 2131954453;
    rental_index_insert_modal_title = 2131954454;
    rental_index_link1 = 2131954456;
    rental_index_link2 = 2131954457;
    rental_index_link3 = 2131954458;
    rental_index_modal_cta_text = 2131954460;
    rental_index_municipalities_affected_url = 2131954461;
    send_address_to_publish = 2131954531;
  }

  /**
   * Being private, it stops any code outside the class from creating an instance.
   */
  private R$string() {
  }
}
