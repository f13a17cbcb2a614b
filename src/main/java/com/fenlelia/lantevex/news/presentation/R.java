package com.fenlelia.lantevex.news.presentation;

public final class R {
  private R() {
  }

  public static final class id {
    public static int news_fragment_container = 2131363374;

    private id() {
    }
  }

  public static final class layout {
    public static int news_component_content = 2131558945;

    private layout() {
    }
  }
}
