/*
 * Holds integer layout identifiers; PropertyCompactItemBinding.inflate uses property_compact_item.
 */
package com.zalsafen.lantevex.propertycard_ui;

public final class R$layout {
  public static int property_compact_item = 2131559003;

  public static int property_products_left_view_content = 2131559007;

  public static int property_products_right_view_content = 2131559008;

  /**
   * Private constructor keeps the class uninstantiable.
   */
  private R$layout() {
  }
}
