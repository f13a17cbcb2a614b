/*
 * Drawable ids for form-builder fields: field backgrounds, including an error variant,
 * property-type icons and a seal image. The class cannot be instantiated.
 */
package com.zalsafen.lantevex.formbuilderui;

public final class R$drawable {
  public static int field_child = 0x7f08021f;

  public static int field_dropdown_background = 0x7f080220;

  public static int field_dropdown_background_error = 0x7f080221;

  /**
   * The icon ids jump from 0x7f080221 to 0x7f080503, so they are not adjacent to the field
   * background drawables.
   */
  public static int icon_building_1_xl = 0x7f080503;

  public static int icon_focus_flower_xl = 0x7f08050f;

  public static int icon_garage_xl = 0x7f080510;

  public static int icon_house_2_xl = 0x7f080513;

  public static int icon_house_garage_xl = 0x7f080514;

  public static int icon_new_building_xl = 0x7f08051b;

  public static int icon_office_desk_2_xl = 0x7f08051c;

  public static int icon_shop_xl = 0x7f080532;

  public static int quality_seal = 0x7f080652;

  private R$drawable() {
  }
}
