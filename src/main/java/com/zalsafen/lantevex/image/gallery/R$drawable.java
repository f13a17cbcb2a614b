/*
 * Holds static int IDs for the gallery module's drawable resources, one field per image.
 */
package com.zalsafen.lantevex.image.gallery;

public final class R$drawable {
  public static int ic_building_plan = 2131231439;

  public static int ic_camera = 2131231446;

  public static int ic_close = 2131231460;

  private R$drawable() {
  }
}
