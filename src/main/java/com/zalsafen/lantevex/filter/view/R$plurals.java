/*
 * Plurals resource ids for filter summaries: exact bathroom and room counts, plus quantity labels
 * for each property category.
 */
package com.zalsafen.lantevex.filter.view;

public final class R$plurals {
  public static int latest_searches_description_bathrooms_exact_number = 0x7f110011;

  public static int latest_searches_description_rooms_exact_number = 0x7f110012;

  public static int property_category_type_building_quantity = 0x7f110022;

  public static int property_category_type_garage_quantity = 0x7f110023;

  public static int property_category_type_house_quantity = 0x7f110024;

  public static int property_category_type_land_quantity = 0x7f110025;

  public static int property_category_type_locals_quantity = 0x7f110026;

  /**
   * 0x7f110027 is skipped between locals and offices, so these ids do not form a contiguous block
   * that could be indexed by arithmetic.
   */
  public static int property_category_type_offices_quantity = 0x7f110028;

  public static int property_category_type_storage_room_quantity = 0x7f110029;

  private R$plurals() {
  }
}
