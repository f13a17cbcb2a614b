/*
 * String resource ids for filter view text: the default location, the bounding-box text,
 * latest-search descriptions and suffixes, and property category and conservation-state labels.
 */
package com.zalsafen.lantevex.filter.view;

public final class R$string {
  public static int filter_default_location_spain = 0x7f130492;

  public static int filter_search_boundingbox_text = 0x7f130498;

  public static int latest_searches_description_bathrooms = 0x7f1305e6;

  public static int latest_searches_description_rooms = 0x7f1305e7;

  public static int latest_searches_price_sufix = 0x7f1305e8;

  public static int latest_searches_surface_sufix = 0x7f1305e9;

  public static int no_results_properties_alert_description_joiner = 0x7f1308b6;

  /**
   * Category strings skip 0x7f1309b9 between locals and offices, just as the plurals ids skip a
   * value at the same point.
   */
  public static int property_category_type_garage = 0x7f1309b5;

  public static int property_category_type_house = 0x7f1309b6;

  public static int property_category_type_land = 0x7f1309b7;

  public static int property_category_type_locals = 0x7f1309b8;

  public static int property_category_type_offices = 0x7f1309ba;

  public static int property_category_type_storage_room = 0x7f1309bb;

  /**
   * Conservation-state ids run consecutively from 0x7f1309bd to 0x7f1309c1 in name order, not in
   * order of condition.
   */
  public static int property_conservation_states_types_almost_new = 0x7f1309bd;

  public static int property_conservation_states_types_for_renovation = 0x7f1309be;

  public static int property_conservation_states_types_good = 0x7f1309bf;

  public static int property_conservation_states_types_refurbished = 0x7f1309c0;

  public static int property_conservation_states_types_very_good = 0x7f1309c1;

  private R$string() {
  }
}
