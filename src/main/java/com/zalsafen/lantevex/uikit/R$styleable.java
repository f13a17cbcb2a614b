/*
 * Pairs attribute ID arrays with int positions into them. Each int[] lists attribute resource IDs,
 * and a field named with the array's prefix plus an attribute name holds a zero-based position in
 * that array. Reading a styled attribute takes the array together with such a position.
 */
package com.zalsafen.lantevex.uikit;

public final class R$styleable {
  public static int[] Badge = {16842997, 2130968657, 2130968670, 2130968680, 2130968681, 2130968682, 2130968683,
      2130968684, 2130968685, 2130968686, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693,
      2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130969508, 2130969509, 2130969603, 2130969808,
      2130969813, 2130970126, 2130970128, 2130971720, 2130971721};

  /**
   * With no initializer this static int is 0, so it refers to the first entry of Badge.
   */
  public static int Badge_android_layout_height;

  /**
   * As a zero-based position, 5 selects the sixth entry of Badge.
   */
  public static int Badge_badgeIcon = 5;

  public static int Badge_badgeIconTint = 6;

  public static int[] Bullet = {2130968746, 2130968747};

  public static int[] HighlightedIcon = {16843165, 16843166};

  public static int[] IconTextHorizontal = {2130969522, 2130969523, 2130969524, 2130969528, 2130969529};

  public static int[] IconTextHorizontalArrow = {2130969519, 2130969520, 2130969521};

  public static int[] IconTextHorizontalSmall = {2130969525, 2130969526, 2130969527};

  public static int[] MapMarker = {2130969753, 2130969754, 2130969755, 2130969756, 2130970298, 2130970306};

  /**
   * Left uninitialized, so it is 0 and refers to the first entry of MapMarker.
   */
  public static int MapMarker_markerFillColor;

  public static int MapMarker_markerPointSize = 1;

  public static int MapMarker_markerRippleColor = 2;

  /**
   * Position 3 selects the fourth of the six MapMarker entries.
   */
  public static int MapMarker_markerStrokeColor = 3;

  public static int[] MultimediaTypeCard = {2130970100, 2130970101, 2130970102, 2130970103, 2130970104};

  public static int[] RadioButton = {2130970241, 2130970242, 2130970244};

  private R$styleable() {
  }
}
