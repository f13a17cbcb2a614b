/*
 * Holds one string resource ID as a static int for text lookups.
 */
package com.zalsafen.lantevex.suggested;

public final class R$string {
  public static int suggested_property_title = 2131955095;

  private R$string() {
  }
}
