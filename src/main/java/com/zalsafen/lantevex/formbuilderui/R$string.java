/*
 * String resource ids for form-builder text: a zone geolocalization title, AI filter button texts
 * and a search card title.
 */
package com.zalsafen.lantevex.formbuilderui;

public final class R$string {
  public static int custom_zone_geolocalization_title = 0x7f130253;

  public static int filters_with_ia_button = 0x7f1304be;

  public static int filters_with_ia_description = 0x7f1304bf;

  public static int filters_with_ia_title = 0x7f1304c0;

  public static int search_card_title = 0x7f130b3a;

  private R$string() {
  }
}
