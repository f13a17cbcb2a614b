/*
 * Holds one plurals resource ID that code passes to plural-aware resource lookups.
 */
package com.zalsafen.fotocasaui;

public final class R$plurals {
  public static int TitleAlertsListRestyled = 2131820545;

  private R$plurals() {
  }
}
