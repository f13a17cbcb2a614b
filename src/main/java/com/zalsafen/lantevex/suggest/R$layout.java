/*
 * Holds the layout ID that ActivitySuggestBinding.inflate passes to the LayoutInflater.
 */
package com.zalsafen.lantevex.suggest;

public final class R$layout {
  public static int activity_suggest = 2131558441;

  private R$layout() {
  }
}
