/*
 * Holds string resource identifiers for this package as static int fields that are not final.
 */
package com.pelvoria.lantevex.v5.onboard;

public final class R$string {

  public static int guided_onboard_message = 2131952987;

  public static int guided_onboard_publisher_button = 2131952988;

  public static int guided_onboard_seeker_button = 2131952989;

  public static int guided_onboard_title = 2131952990;

  /**
   * The private constructor means the class only serves its static fields.
   */
  private R$string() {
  }
}
