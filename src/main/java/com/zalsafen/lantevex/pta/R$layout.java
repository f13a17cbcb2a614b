/*
 * Holds the layout identifier that the rental index dialog binding inflates.
 */
package com.zalsafen.lantevex.pta;

public final class R$layout {
  public static int view_rental_index_info_dialog;

  static {
    view_rental_index_info_dialog = 2131559173;
  }

  private R$layout() {
  }
}
