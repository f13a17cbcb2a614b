/*
 * Holds static int IDs for the map module's layouts, including activity_map and bottom_map_view,
 * the names that ActivityMapBinding and BottomMapViewBinding inflate.
 */
package com.zalsafen.lantevex.map;

public final class R$layout {
  public static int activity_map = 2131558434;

  public static int bottom_map_view = 2131558446;

  public static int map_lantevex = 2131558811;

  public static int map_properties_list = 2131558812;

  public static int view_map_mini_detail = 2131559166;

  public static int view_promotion_map_marker = 2131559168;

  private R$layout() {
  }
}
