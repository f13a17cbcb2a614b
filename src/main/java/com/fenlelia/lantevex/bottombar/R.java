package com.fenlelia.lantevex.bottombar;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_bottom_bar_icon_logged_account = 0x7f0802cb;

    public static int ic_bottom_bar_icon_heart = 0x7f0802ca;

    public static int ic_bottom_bar_icon_messaging = 0x7f0802cc;

    public static int ic_bottom_bar_icon_alerts = 0x7f0802c9;

    public static int ic_bottom_bar_icon_account = 0x7f0802c8;

    public static int ic_bottom_bar_icon_search = 0x7f0802cd;

    private drawable() {
    }
  }

  public static final class id {
    public static int tab_search = 0x7f0a07f5;

    public static int tab_favorites = 0x7f0a07f2;

    public static int tab_messages = 0x7f0a07f4;

    public static int tab_account = 0x7f0a07f0;

    public static int bottomBar = 0x7f0a00ca;

    public static int tab_alerts = 0x7f0a07f1;

    private id() {
    }
  }

  public static final class layout {
    public static int view_bottom_bar = 0x7f0d02e9;

    private layout() {
    }
  }

  public static final class menu {
    public static int bottombar_items = 0x7f0f0000;

    private menu() {
    }
  }

  public static final class string {
    public static int tab_title_account = 0x7f130da9;

    public static int tooltip_my_alerts_text = 0x7f130dcc;

    public static int tooltip_my_alerts_title = 0x7f130dcd;

    public static int tab_title_novelties = 0x7f130dad;

    public static int tab_title_search = 0x7f130dae;

    public static int tab_title_alerts = 0x7f130daa;

    public static int tab_title_messages = 0x7f130dac;

    public static int tab_title_favorites_lists = 0x7f130dab;

    private string() {
    }
  }
}
