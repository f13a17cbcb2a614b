/*
 * Holds integer layout identifiers; DetailMapInstalledComponentBinding.inflate passes
 * detail_map_installed_component to the inflater.
 */
package com.zalsafen.lantevex.property.ui.installed;

public final class R$layout {
  public static int detail_map_installed_component = 2131558517;

  public static int detail_topbar_primary_paginated_buttons = 2131558534;

  private R$layout() {
  }
}
