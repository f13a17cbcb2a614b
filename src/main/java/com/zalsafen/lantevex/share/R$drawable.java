/*
 * Holds three drawable resource IDs as static ints for code that loads these images.
 */
package com.zalsafen.lantevex.share;

public final class R$drawable {
  public static int ic_heart = 2131231595;

  public static int illustration_save_favorite = 2131232074;

  public static int puzzle_illustration = 2131232337;

  private R$drawable() {
  }
}
