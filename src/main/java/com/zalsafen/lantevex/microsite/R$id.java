/*
 * Holds the int ids of the four child views that ActivityAgencyPropertiesBinding.bind requires.
 */
package com.zalsafen.lantevex.microsite;

public final class R$id {
  public static int agencyComposeView = 2131361899;

  public static int agencyErrorComposeView = 2131361900;

  public static int bannerFeedbackCompose = 2131361976;

  public static int tool_bar = 2131364004;

  private R$id() {
  }
}
