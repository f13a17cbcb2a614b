/*
 * Drawable ids for the filter view package, in the same 0x7f08 range as other packages' drawables.
 * For example, ic_house at 0x7f080371 interleaves by name with ic_add_active in favorites, which
 * is 0x7f080298.
 */
package com.zalsafen.lantevex.filter.view;

public final class R$drawable {
  public static int ic_bathroom_tub_towel = 0x7f0802be;

  public static int ic_double_bed = 0x7f0802fb;

  public static int ic_house = 0x7f080371;

  public static int ic_icons_bold_air = 0x7f08037e;

  public static int ic_icons_bold_balcony = 0x7f080386;

  public static int ic_icons_bold_heater = 0x7f08039d;

  public static int ic_icons_bold_swimming_pool_stairs = 0x7f0803ce;

  public static int ic_icons_bold_terrace_umbrella = 0x7f0803cf;

  public static int ic_price_tag = 0x7f0804b5;

  public static int ic_real_estate_dimensions_block = 0x7f0804be;

  public static int ic_rental_type = 0x7f0804c4;

  private R$drawable() {
  }
}
