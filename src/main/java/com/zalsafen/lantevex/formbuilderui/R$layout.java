/*
 * Layout ids for form-builder fields and dialogs: checkboxes, dropdowns, pickers, range selectors,
 * switches, location and AI-search entry points, and tag-view items. The fields are mutable
 * statics in a class that cannot be instantiated.
 */
package com.zalsafen.lantevex.formbuilderui;

/**
 * Layout ids for form-builder fields. Values ascend with the names but interleave across packages.
 * For example, field_custom_picker is 0x7f0d0100 and field_custom_picker_inline is 0x7f0d0103,
 * while 0x7f0d0101 is field_custom_picker_image_scroll_filter in com.zalsafen.lantevex.filter. No
 * numeric range belongs to one package.
 */
public final class R$layout {
  /**
   * These fields are non-final statics, so any use reads the field at run time instead of an
   * inlined constant.
   */
  public static int field_custom_checkbox = 0x7f0d00fd;

  public static int field_custom_dropdown = 0x7f0d00fe;

  public static int field_custom_picker = 0x7f0d0100;

  public static int field_custom_picker_inline = 0x7f0d0103;

  public static int field_custom_range_selectable = 0x7f0d0104;

  public static int field_custom_switch = 0x7f0d0105;

  public static int field_custom_text_ai_search_entrypoint = 0x7f0d0106;

  public static int field_custom_text_label = 0x7f0d0107;

  /**
   * 0x7f0d0108 is skipped between text_label and text_location.
   */
  public static int field_custom_text_location = 0x7f0d0109;

  public static int field_entry_point_ai_search = 0x7f0d010a;

  public static int field_exclude_multipicker_button_column = 0x7f0d010b;

  public static int field_exclude_multipicker_button_column_view = 0x7f0d010c;

  public static int field_multipicker_button_column = 0x7f0d010d;

  public static int field_multipicker_button_column_full_width = 0x7f0d010e;

  /**
   * 0x7f0d010f is skipped just before this id and 0x7f0d0112 just after the next, so the
   * multipicker layouts have holes between them.
   */
  public static int field_multipicker_button_column_view = 0x7f0d0110;

  public static int field_multipicker_button_column_view_new = 0x7f0d0111;

  public static int field_multipicker_button_custom = 0x7f0d0113;

  public static int field_picker_button_column_view = 0x7f0d0115;

  public static int field_picker_button_inline_view = 0x7f0d0116;

  public static int field_picker_image_scroll_card = 0x7f0d0117;

  public static int field_range_selectable = 0x7f0d0118;

  public static int field_text_location_card = 0x7f0d011a;

  public static int fieldset_custom = 0x7f0d011b;

  public static int filter_range_dialog = 0x7f0d011e;

  /**
   * The formbuilder entries leap from 0x7f0d011e to 0x7f0d0161, so they share no contiguous block
   * with the field layouts.
   */
  public static int formbuilder_field_switch_custom = 0x7f0d0161;

  public static int formbuilder_field_text_link = 0x7f0d0164;

  public static int formbuilder_tagview_item_center = 0x7f0d0171;

  public static int formbuilder_tagview_item_end = 0x7f0d0172;

  public static int formbuilder_tagview_item_start = 0x7f0d0173;

  private R$layout() {
  }
}
