/*
 * Holds static int IDs for the map polygon's padding and stroke integer resources.
 */
package com.zalsafen.lantevex.map;

public final class R$integer {
  public static int polygon_padding = 2131427454;

  public static int polygon_stroke = 2131427455;

  private R$integer() {
  }
}
