/*
 * Holds one style resource id. The class cannot be instantiated.
 */
package com.zalsafen.lantevex.formbuilderui;

public final class R$style {
  public static int FTCFormBuilderTheme = 0x7f140277;

  private R$style() {
  }
}
