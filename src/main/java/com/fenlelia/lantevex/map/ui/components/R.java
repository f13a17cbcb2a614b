package com.fenlelia.lantevex.map.ui.components;

public final class R {

  private R() {
  }

  public static final class drawable {

    public static int favorite = 2131231257;

    public static int favorite_active = 2131231258;

    public static int ic_map_draw = 2131231736;

    public static int ic_my_location = 2131231899;

    public static int minipoi = 2131232216;

    public static int new_construction = 2131232287;

    public static int selected = 2131232392;

    public static int tear = 2131232671;

    public static int visited = 2131232692;

    private drawable() {
    }
  }
}
