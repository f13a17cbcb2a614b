/*
 * Holds the int identifier declared under plurals for the header ads counter name.
 */
package com.zalsafen.lantevex.myproperties;

public final class R$plurals {
  public static int my_properties_header_ads_counter = 2131820573;

  private R$plurals() {
  }
}
