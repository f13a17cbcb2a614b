/*
 * Holds the id of the one view that ActivityMyPropertiesComposeBinding requires.
 */
package com.zalsafen.lantevex.myproperties;

public final class R$id {
  public static int compose_view = 2131362286;

  private R$id() {
  }
}
