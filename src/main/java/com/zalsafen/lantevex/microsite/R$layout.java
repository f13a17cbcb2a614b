/*
 * Holds the layout id that ActivityAgencyPropertiesBinding inflates.
 */
package com.zalsafen.lantevex.microsite;

public final class R$layout {
  public static int activity_agency_properties = 2131558429;

  private R$layout() {
  }
}
