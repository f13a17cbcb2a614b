/*
 * Holds one static int view ID for the gallery module, named composeView.
 */
package com.zalsafen.lantevex.image.gallery;

public final class R$id {
  public static int composeView = 2131362284;

  private R$id() {
  }
}
