package com.fenlelia.realestate.phonevalidation.ui.components;

public final class R {

  private R() {
  }

  public static final class drawable {

    public static int flag_ad = 2131231273;

    public static int flag_es = 2131231274;

    public static int flag_fr = 2131231275;

    public static int flag_pt = 2131231276;

    private drawable() {
    }
  }
}
