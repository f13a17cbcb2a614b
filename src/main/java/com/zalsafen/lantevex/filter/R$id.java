/*
 * View and menu item ids for the filter package, all sharing the 0x7f0a prefix.
 */
package com.zalsafen.lantevex.filter;

public final class R$id {
  public static int filter_fragment_form = 0x7f0a0327;

  public static int menu_filters_delete = 0x7f0a058f;

  public static int modal_compose_view = 0x7f0a05ac;

  public static int toolbar_widget = 0x7f0a08a9;

  private R$id() {
  }
}
