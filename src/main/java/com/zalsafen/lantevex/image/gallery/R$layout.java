/*
 * Holds the static int ID of the gallery activity's layout resource.
 */
package com.zalsafen.lantevex.image.gallery;

public final class R$layout {
  public static int activity_mosaic_gallery = 2131558435;

  private R$layout() {
  }
}
