/*
 * Holds integer layout identifiers as public static int fields, including four native-ad item
 * variants; a private constructor prevents instances.
 */
package com.zalsafen.lantevex.properties.ui;

public final class R$layout {
  public static int activity_properties = 2131558438;

  public static int view_item_native_ad_advanced = 2131559162;

  public static int view_item_native_ad_basic = 2131559163;

  public static int view_item_native_ad_minimal = 2131559164;

  public static int view_item_native_ad_premium = 2131559165;

  private R$layout() {
  }
}
