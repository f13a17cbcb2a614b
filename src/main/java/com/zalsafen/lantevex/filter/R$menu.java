/*
 * Holds one menu resource id, 0x7f0f0001. The class cannot be instantiated.
 */
package com.zalsafen.lantevex.filter;

public final class R$menu {
  public static int filters_menu = 0x7f0f0001;

  private R$menu() {
  }
}
