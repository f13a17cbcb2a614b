/*
 * Holds one drawable identifier, assigned when the class initializes.
 */
package com.zalsafen.lantevex.recommender.ui;

public final class R$drawable {
  public static int illustration_no_recommended;

  static {
    illustration_no_recommended = 2131232071;
  }

  private R$drawable() {
  }
}
