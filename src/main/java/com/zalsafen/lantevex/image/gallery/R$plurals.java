/*
 * Holds the static int ID of the gallery title's plurals resource.
 */
package com.zalsafen.lantevex.image.gallery;

public final class R$plurals {
  public static int mosaic_gallery_title = 2131820571;

  private R$plurals() {
  }
}
