/*
 * Holds integer string resource identifiers as public static int fields for advertisement, alert
 * bottom sheet and rental type texts; a private constructor prevents instances.
 */
package com.zalsafen.lantevex.properties.ui;

public final class R$string {
  public static int advertisement_title = 2131951781;

  public static int alert_created_pushes_bottom_sheet_body = 2131951824;

  public static int alert_created_pushes_bottom_sheet_title = 2131951825;

  public static int rental_type_long_term = 2131954462;

  public static int rental_type_temporary = 2131954463;

  public static int rental_type_title = 2131954464;

  private R$string() {
  }
}
