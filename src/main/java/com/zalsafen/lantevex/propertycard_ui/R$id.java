/*
 * Holds integer view identifiers that the compact card and products binding classes pass to
 * ViewBindings.findChildViewById.
 */
package com.zalsafen.lantevex.propertycard_ui;

public final class R$id {
  public static int compact_property_card_item = 2131362283;

  public static int matchTypeBadge = 2131362931;

  public static int newConstructionBadge = 2131363373;

  public static int noveltyBadge = 2131363387;

  public static int ogtBadge = 2131363398;

  public static int opportunityBadge = 2131363426;

  public static int topBadge = 2131364013;

  /**
   * No instances; the fields are read statically.
   */
  private R$id() {
  }
}
