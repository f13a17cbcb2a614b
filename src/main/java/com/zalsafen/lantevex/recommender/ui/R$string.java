/*
 * Holds three string resource identifiers, set once in the static block when the class is first
 * used.
 */
package com.zalsafen.lantevex.recommender.ui;

public final class R$string {
  public static int recommender_data_toolbar_title;

  public static int recommender_no_data_description;

  public static int recommender_no_data_toolbar_title;

  static {
    recommender_data_toolbar_title = 2131954403;
    recommender_no_data_description = 2131954404;
    recommender_no_data_toolbar_title = 2131954407;
  }

  private R$string() {
  }
}
