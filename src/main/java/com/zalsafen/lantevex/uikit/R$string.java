/*
 * Holds one string resource ID as a static int for text lookups.
 */
package com.zalsafen.lantevex.uikit;

public final class R$string {
  public static int badge_novelty = 2131951861;

  private R$string() {
  }
}
