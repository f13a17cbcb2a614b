/*
 * Holds static int IDs for the map module's strings, among them discarded-property texts, a
 * generic map error and the view_info_map family. Code reads each field only as an ID number, so
 * the text is not found in this class.
 */
package com.zalsafen.lantevex.map;

public final class R$string {
  public static int discarded_map_property_action = 2131952573;

  public static int discarded_map_property_title = 2131952574;

  public static int map_generic_error = 2131953317;

  public static int properties_in_this_promotion = 2131954090;

  public static int view_info_map = 2131955333;

  public static int view_info_map_draw_tooltip = 2131955334;

  public static int view_info_map_nodata = 2131955335;

  public static int view_info_map_search1 = 2131955336;

  public static int view_info_map_search2 = 2131955337;

  public static int view_info_map_search_no = 2131955338;

  public static int view_info_map_search_yes = 2131955339;

  public static int view_map_detail_rooms = 2131955340;

  private R$string() {
  }
}
