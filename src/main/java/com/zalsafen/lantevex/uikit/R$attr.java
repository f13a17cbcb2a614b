/*
 * Holds one theme attribute resource ID as a static int.
 */
package com.zalsafen.lantevex.uikit;

public final class R$attr {
  public static int mapMarkerStyle = 2130969747;

  private R$attr() {
  }
}
