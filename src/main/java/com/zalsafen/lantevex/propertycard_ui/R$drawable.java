/*
 * Holds integer drawable identifiers for this module; code reads them only through the static
 * fields.
 */
package com.zalsafen.lantevex.propertycard_ui;

public final class R$drawable {
  public static int ic_chevron_right = 2131231456;

  public static int ic_horizontal_dots = 2131231600;

  public static int ic_ogt_big = 2131231905;

  public static int ic_star_empty = 2131231965;

  public static int ic_star_full = 2131231966;

  public static int ic_star_half = 2131231967;

  public static int ic_valuation = 2131231977;

  public static int ic_vt_logo = 2131231988;

  public static int logo_visita_express = 2131232125;

  /**
   * Private constructor prevents instances; the class serves only as a namespace for the
   * constants.
   */
  private R$drawable() {
  }
}
