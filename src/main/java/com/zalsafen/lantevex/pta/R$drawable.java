/*
 * Holds one drawable resource identifier, set once when the class initializes.
 */
package com.zalsafen.lantevex.pta;

public final class R$drawable {
  public static int index_reference_hint;

  static {
    index_reference_hint = 2131232089;
  }

  private R$drawable() {
  }
}
