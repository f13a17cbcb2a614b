/*
 * Holds int identifiers for three string names containing mortgage; the private constructor
 * prevents instances.
 */
package com.zalsafen.lantevex.mortgage;

public final class R$string {
  public static int property_mortgage_information = 2131954247;

  public static int property_mortgage_title = 2131954249;

  public static int property_shortcut_mortgage_see_best_offers = 2131954314;

  private R$string() {
  }
}
