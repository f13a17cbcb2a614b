/*
 * Drawable resource ids for the favorites UI, kept as public, non-final static ints in a class
 * whose private constructor blocks instances. All values share the 0x7f08 prefix.
 */
package com.zalsafen.lantevex.favorites.ui;

public final class R$drawable {
  public static int ic_add_active = 0x7f080298;

  public static int ic_selected_checkbox = 0x7f0804ce;

  public static int ic_unselected_checkbox = 0x7f0804e7;

  public static int illustration_favorites_empty = 0x7f080540;

  public static int illustration_favorites_list_empty = 0x7f080542;

  public static int illustration_favorites_list_not_logged = 0x7f080544;

  private R$drawable() {
  }
}
