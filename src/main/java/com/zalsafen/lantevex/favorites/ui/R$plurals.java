/*
 * Holds one plurals resource id. The class cannot be instantiated.
 */
package com.zalsafen.lantevex.favorites.ui;

public final class R$plurals {
  public static int favorites_list_properties_count = 0x7f11000a;

  private R$plurals() {
  }
}
