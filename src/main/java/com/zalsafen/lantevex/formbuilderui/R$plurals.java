/*
 * Holds one plurals resource id. The class cannot be instantiated.
 */
package com.zalsafen.lantevex.formbuilderui;

public final class R$plurals {
  public static int show_results = 0x7f11002e;

  private R$plurals() {
  }
}
