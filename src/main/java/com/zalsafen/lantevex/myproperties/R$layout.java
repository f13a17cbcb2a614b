/*
 * Holds the layout id that ActivityMyPropertiesComposeBinding inflates.
 */
package com.zalsafen.lantevex.myproperties;

public final class R$layout {
  public static int activity_my_properties_compose = 2131558436;

  private R$layout() {
  }
}
