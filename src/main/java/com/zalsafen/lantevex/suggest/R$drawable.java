/*
 * Holds drawable resource IDs as static ints for code that loads icons and images by ID.
 */
package com.zalsafen.lantevex.suggest;

public final class R$drawable {
  public static int ic_close = 2131231460;

  public static int ic_icons_bold_search_small = 2131231684;

  public static int ic_icons_bold_time_clock_circle = 2131231696;

  public static int ic_list_childs_4 = 2131231726;

  public static int ic_slice_arrow = 2131231959;

  public static int ic_slice_size = 2131231960;

  /**
   * The private constructor blocks instances, so the class serves only its static fields.
   */
  private R$drawable() {
  }
}
