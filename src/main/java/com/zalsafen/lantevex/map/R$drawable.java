/*
 * Holds static int IDs for the map module's drawables, here point-of-interest icons in several
 * states and marker badges; the private constructor blocks instances.
 */
package com.zalsafen.lantevex.map;

public final class R$drawable {
  public static int ic_map_minipoi_light = 2131231738;

  public static int ic_map_poi_favorite_light = 2131231740;

  public static int ic_map_poi_on_light = 2131231742;

  public static int ic_map_poi_viewed_light = 2131231744;

  public static int map_marker_badge = 2131232142;

  public static int map_marker_badge_fav = 2131232143;

  private R$drawable() {
  }
}
