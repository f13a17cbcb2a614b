/*
 * Holds the view ID that ListSuggestedAdsBinding.bind searches for under its root.
 */
package com.zalsafen.lantevex.suggested;

public final class R$id {
  public static int compose_view = 2131362286;

  private R$id() {
  }
}
