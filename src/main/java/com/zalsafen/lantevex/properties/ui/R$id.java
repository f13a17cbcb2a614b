/*
 * Holds integer view identifiers as public static int fields, one per named view, for code to pass
 * to view lookups; the private constructor keeps the class from being instantiated.
 */
package com.zalsafen.lantevex.properties.ui;

public final class R$id {
  public static int agencyBarrier = 2131361898;

  public static int agencyLogo = 2131361902;

  public static int badgeAdvertisement = 2131361966;

  public static int borderImageBranding = 2131361991;

  public static int bottomBar = 2131361994;

  public static int bottomSheetComposeView = 2131362000;

  public static int contentBranding = 2131362315;

  public static int imageBranding = 2131362718;

  public static int nativeAdDescription = 2131363352;

  public static int nativeAdPhoto = 2131363353;

  public static int nativeAdTitle = 2131363354;

  public static int propertiesListContent = 2131363519;

  public static int textBrandingName = 2131363855;

  private R$id() {
  }
}
