/*
 * Holds style resource IDs as static ints; names joined by underscores mark related variants of
 * one base style.
 */
package com.zalsafen.lantevex.uikit;

public final class R$style {
  public static int Badge = 2132017166;

  public static int MapMarker = 2132017826;

  public static int MapMarker_Favorite = 2132017827;

  public static int MapMarker_ON = 2132017828;

  public static int MapMarker_Selected = 2132017829;

  public static int MapMarker_Selected_Favorite = 2132017830;

  public static int MapMarker_Viewed = 2132017831;

  /**
   * Private, so the class is never instantiated.
   */
  private R$style() {
  }
}
