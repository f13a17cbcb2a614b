/*
 * Holds the static int ID of the raw resource named gmaps_night_style.
 */
package com.zalsafen.lantevex.map;

public final class R$raw {
  public static int gmaps_night_style = 2131886090;

  private R$raw() {
  }
}
