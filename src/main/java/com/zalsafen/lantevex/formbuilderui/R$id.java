/*
 * View ids used inside form-builder field layouts, covering dropdown parts, error and hint texts,
 * range selectors, switches and containers. All values share the 0x7f0a prefix and rise with the
 * names.
 */
package com.zalsafen.lantevex.formbuilderui;

public final class R$id {
  /**
   * The from and to pairs, box_selectable_* here and value_selectable_* below, each differ by one
   * only through name order.
   */
  public static int box_selectable_from = 0x7f0a00db;

  public static int box_selectable_to = 0x7f0a00dc;

  public static int disabled = 0x7f0a027f;

  public static int drop_down = 0x7f0a02aa;

  public static int drop_down_loading = 0x7f0a02ac;

  public static int drop_down_text = 0x7f0a02ad;

  public static int drop_down_text_container = 0x7f0a02ae;

  public static int errors = 0x7f0a02d5;

  public static int errors_text = 0x7f0a02d6;

  public static int field_checkbox = 0x7f0a0312;

  public static int field_location_container = 0x7f0a0315;

  public static int field_row = 0x7f0a0316;

  public static int hint_text = 0x7f0a0386;

  public static int horizontal_layout = 0x7f0a038e;

  public static int horizontal_scroll_view = 0x7f0a0390;

  public static int label_text = 0x7f0a03ee;

  /**
   * locationCard is camelCase yet still takes its place by name among the lowercase entries, at
   * 0x7f0a0441.
   */
  public static int locationCard = 0x7f0a0441;

  public static int reload = 0x7f0a0707;

  public static int search_ai_entry_point = 0x7f0a0755;

  public static int tag_group = 0x7f0a07fc;

  public static int value_selectable_from = 0x7f0a08e9;

  public static int value_selectable_to = 0x7f0a08ea;

  public static int value_switch = 0x7f0a08ec;

  public static int view_gradient = 0x7f0a0928;

  private R$id() {
  }
}
