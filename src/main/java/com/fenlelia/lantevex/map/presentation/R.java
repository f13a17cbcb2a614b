package com.fenlelia.lantevex.map.presentation;

public final class R {

  private R() {
  }

  public static final class drawable {

    public static int button_close_commuting = 2131230981;

    private drawable() {
    }
  }

  public static final class string {

    public static int map_default_spain_hint = 2131953316;

    public static int new_construction = 2131953805;

    private string() {
    }
  }
}
