/*
 * Holds integer string resource identifiers for the property card module. None of the binding
 * classes shown here read these identifiers. Each field is a public static int, so callers read
 * the value directly by field name. The private constructor leaves the class with no instances.
 */
package com.zalsafen.lantevex.propertycard_ui;

public final class R$string {
  /**
   * Identifiers are referenced by field name, so renaming a field means updating every reference
   * to it through R.string.
   */
  public static int MailMicrositeAsunto = 2131951670;

  public static int MailMicrositeText = 2131951671;

  public static int agency_contact_intent_title_send_mail = 2131951790;

  public static int ahora = 2131951793;

  public static int ayer = 2131951851;

  public static int demands_add_filters_banner_text = 2131952289;

  public static int demands_add_filters_button = 2131952290;

  public static int dias = 2131952390;

  public static int discarded_property_title = 2131952581;

  public static int entry_point_valuation_tool_body_with_button = 2131952615;

  public static int entry_point_valuation_tool_button = 2131952616;

  public static int entry_point_valuation_tool_experiment_body = 2131952617;

  public static int entry_point_valuation_tool_experiment_title = 2131952618;

  public static int entry_point_valuation_tool_title = 2131952619;

  public static int fc_quality_seal = 2131952781;

  public static int find_out = 2131952833;

  public static int geoadvidor_first_rate = 2131952898;

  public static int geoadvidor_resident_valoration = 2131952905;

  public static int hace = 2131953006;

  public static int has_dropped = 2131953007;

  public static int maybe_you_got_lost = 2131953343;

  public static int my_properties_denied = 2131953769;

  public static int my_properties_in_review = 2131953771;

  public static int my_properties_pending_payment = 2131953782;

  public static int my_properties_published = 2131953785;

  public static int my_properties_timed_out = 2131953787;

  public static int my_properties_unpublished = 2131953789;

  public static int novelty = 2131953886;

  public static int paginator_text = 2131953956;

  public static int properties_header_default_location_spain = 2131954088;

  public static int properties_header_title = 2131954089;

  public static int properties_subsidies_entry_point_button = 2131954093;

  public static int properties_subsidies_entry_point_description = 2131954094;

  public static int properties_subsidies_entry_point_title = 2131954095;

  public static int property_card_discard_ad_text = 2131954099;

  public static int property_card_share_ad_text = 2131954100;

  public static int property_item_feature_lift = 2131954235;

  public static int property_item_feature_parking = 2131954236;

  public static int property_item_feature_single_lift = 2131954237;

  public static int property_item_feature_single_parking = 2131954238;

  public static int same_ads = 2131954483;

  public static int virtual_tour = 2131955346;

  /**
   * Private constructor prevents instances; only the static fields are meant to be used.
   */
  private R$string() {
  }
}
