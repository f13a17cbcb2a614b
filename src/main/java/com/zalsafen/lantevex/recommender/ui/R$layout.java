/*
 * Holds the layout identifier inflated by the recommender activity binding.
 */
package com.zalsafen.lantevex.recommender.ui;

public final class R$layout {
  public static int activity_recommender;

  static {
    activity_recommender = 2131558440;
  }

  private R$layout() {
  }
}
