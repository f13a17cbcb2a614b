/*
 * Holds one drawable resource ID as a static int for image lookups.
 */
package com.zalsafen.realestate.ui.components;

public final class R$drawable {
  public static int ic_chevron = 2131231455;

  private R$drawable() {
  }
}
