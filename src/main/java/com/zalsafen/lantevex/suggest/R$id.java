/*
 * Holds the view ID that ActivitySuggestBinding.bind searches for under its root.
 */
package com.zalsafen.lantevex.suggest;

public final class R$id {
  public static int suggest_search_view = 2131363801;

  private R$id() {
  }
}
