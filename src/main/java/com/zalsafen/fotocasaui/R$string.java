/*
 * Holds string resource IDs as static ints, so code can load each text by ID instead of by name.
 */
package com.zalsafen.fotocasaui;

public final class R$string {
  public static int no_results_alerts_benefit2 = 2131953833;

  public static int no_results_alerts_subtitle = 2131953834;

  public static int no_results_discard_benefit1 = 2131953835;

  public static int no_results_discard_benefit2 = 2131953836;

  public static int no_results_discard_subtitle = 2131953837;

  public static int no_results_my_ads_title = 2131953845;

  public static int no_results_search = 2131953851;

  /**
   * The private constructor blocks instances; only the static fields are used.
   */
  private R$string() {
  }
}
