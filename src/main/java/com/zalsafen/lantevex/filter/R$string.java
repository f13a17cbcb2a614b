/*
 * String resource ids for the filter form: apply and clear labels, alert snackbars, modal texts,
 * price and surface labels, and location sublevel options. All values sit in the 0x7f13 range and
 * rise in name order.
 */
package com.zalsafen.lantevex.filter;

public final class R$string {
  /**
   * Capitalised names sort before lowercase ones, so these two come first and hold the lowest
   * values in this class.
   */
  public static int SearchParametersApply = 0x7f13004e;

  public static int SearchParametersClear = 0x7f13004f;

  public static int ai_search_modal_text = 0x7f1300c2;

  public static int ai_search_modal_title = 0x7f1300c3;

  public static int alert_created_error_snackbar = 0x7f1300cf;

  public static int alert_created_snackbar = 0x7f1300d5;

  public static int alert_new_feature_snackbar = 0x7f1300d6;

  public static int alert_not_results_found_snackbar = 0x7f1300d7;

  public static int bare_ownership_link = 0x7f130108;

  public static int bare_ownership_modal_text = 0x7f130109;

  public static int bare_ownership_modal_title = 0x7f13010a;

  /**
   * The from and to labels differ by one, 0x7f130126 and 0x7f130127, only because their names sort
   * next to each other.
   */
  public static int bottomsheet_individual_filters_description_range_from = 0x7f130126;

  public static int bottomsheet_individual_filters_description_range_to = 0x7f130127;

  public static int filter_bathrooms_exact_number_label = 0x7f130491;

  public static int filter_price_label = 0x7f130494;

  public static int filter_price_label_maximum = 0x7f130495;

  public static int filter_price_label_minimum = 0x7f130496;

  public static int filter_rooms_exact_number_label = 0x7f130497;

  /**
   * The five sublevel labels run from 0x7f130499 to 0x7f13049d without a gap, in alphabetical
   * order rather than any geographic order.
   */
  public static int filter_show_sublevel_district = 0x7f130499;

  public static int filter_show_sublevel_municipality = 0x7f13049a;

  public static int filter_show_sublevel_nearby_neighbourhoods = 0x7f13049b;

  public static int filter_show_sublevel_neighbourhood = 0x7f13049c;

  public static int filter_show_sublevel_zones = 0x7f13049d;

  public static int filter_surface_label = 0x7f13049e;

  public static int filter_surface_surface_maximum = 0x7f13049f;

  public static int filter_surface_surface_minimum = 0x7f1304a0;

  public static int filters_modal_button = 0x7f1304bd;

  /**
   * This value, 0x7f130b45, is far above the rest only because "see" sorts late.
   */
  public static int see_x_results_compose = 0x7f130b45;

  private R$string() {
  }
}
