/*
 * Holds int identifiers for five drawable names in the myproperties package, as mutable static
 * fields in a class that cannot be instantiated.
 */
package com.zalsafen.lantevex.myproperties;

public final class R$drawable {
  public static int ellipse = 2131231163;

  public static int heartlove = 2131231377;

  public static int ic_valuation = 2131231977;

  public static int messaging = 2131232214;

  public static int rocketincreasevisibility = 2131232388;

  private R$drawable() {
  }
}
