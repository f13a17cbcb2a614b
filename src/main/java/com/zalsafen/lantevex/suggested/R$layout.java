/*
 * Holds the layout ID that ListSuggestedAdsBinding.inflate passes to the LayoutInflater.
 */
package com.zalsafen.lantevex.suggested;

public final class R$layout {
  public static int list_suggested_ads = 2131558803;

  private R$layout() {
  }
}
