package com.fenlelia.lantevex.newsfeed.ui.components;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int bin = 2131230967;

    private drawable() {
    }
  }
}
