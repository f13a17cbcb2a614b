/*
 * Holds one drawable resource ID as a static int for resource lookups.
 */
package com.zalsafen.fotocasaui;

public final class R$drawable {
  public static int ic_my_ads_empty_not_logged = 2131231898;

  private R$drawable() {
  }
}
