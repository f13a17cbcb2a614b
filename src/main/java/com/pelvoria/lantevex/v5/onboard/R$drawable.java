/*
 * Holds drawable resource identifiers as static int fields that are not final.
 */
package com.pelvoria.lantevex.v5.onboard;

public final class R$drawable {

  public static int ic_onboarding_publisher = 2131231912;

  public static int ic_onboarding_seeker = 2131231913;

  private R$drawable() {
  }
}
