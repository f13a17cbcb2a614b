package com.oblera.spain.prado;

public final class R {
  private R() {}

  public static final class drawable {
    public static int prado_icon_camera_neg_m=2131232324;
    public static int prado_icon_cross_neg_m=2131232325;
    public static int prado_nophoto=2131232326;
    public static int prado_placeholder=2131232327;
    private drawable() {}
  }

  public static final class string {
    public static int prado_icon_closed_gallery_description=2131954039;
    public static int prado_pageIndicator_text_number=2131954040;
    private string() {}
  }
}
