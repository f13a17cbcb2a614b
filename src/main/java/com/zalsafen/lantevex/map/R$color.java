/*
 * Holds the map module's static int color ID for polygon fill.
 */
package com.zalsafen.lantevex.map;

public final class R$color {
  public static int polygon_fillcolor = 2131100933;

  private R$color() {
  }
}
