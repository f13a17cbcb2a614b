/*
 * Holds integer identifiers of plural string resources, resolved together with a quantity.
 */
package com.zalsafen.lantevex.propertycard_ui;

public final class R$plurals {
  public static int geoadvisor_opinions = 2131820558;

  public static int hour = 2131820560;

  public static int minute = 2131820570;

  private R$plurals() {
  }
}
