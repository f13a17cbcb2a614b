/*
 * Holds integer view identifiers, such as the one DetailMapInstalledComponentBinding looks up.
 */
package com.zalsafen.lantevex.property.ui.installed;

public final class R$id {
  public static int button_next = 2131362053;

  public static int button_previous = 2131362063;

  public static int detail_location_map_view_compose = 2131362405;

  private R$id() {
  }
}
