/*
 * Holds one drawable resource id for the filter package. The class cannot be instantiated.
 */
package com.zalsafen.lantevex.filter;

public final class R$drawable {
  public static int ic_alarm_bell = 0x7f08029b;

  private R$drawable() {
  }
}
