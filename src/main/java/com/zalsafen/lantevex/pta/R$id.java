/*
 * Holds the four view identifiers that the rental index dialog binding looks up, each assigned in
 * the static block when the class first loads.
 */
package com.zalsafen.lantevex.pta;

public final class R$id {
  public static int rental_index_dialog_body;

  public static int rental_index_dialog_cancel_button;

  public static int rental_index_dialog_ok_button;

  public static int rental_index_dialog_title;

  static {
    rental_index_dialog_body = 2131363601;
    rental_index_dialog_cancel_button = 2131363602;
    rental_index_dialog_ok_button = 2131363603;
    rental_index_dialog_title = 2131363604;
  }

  private R$id() {
  }
}
