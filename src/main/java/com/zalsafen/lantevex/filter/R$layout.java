/*
 * Layout ids for the filter package. The first value, 0x7f0d0101, falls between form-builder
 * layout ids.
 */
package com.zalsafen.lantevex.filter;

public final class R$layout {
  public static int field_custom_picker_image_scroll_filter = 0x7f0d0101;

  public static int filters_form_activity = 0x7f0d011f;

  public static int filters_snackbar = 0x7f0d0120;

  private R$layout() {
  }
}
