package com.fenlelia.lantevex.card.ui.components;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_phone_and_email = 0x7f0804af;

    public static int ic_icon_3d = 0x7f080373;

    public static int ic_dots_horizontal = 0x7f0802fa;

    public static int ic_icon_badge_top = 0x7f080374;

    public static int ic_icons_bold_meeting_camera = 0x7f0803aa;

    public static int ic_icons_bold_bin = 0x7f080389;

    public static int email_action_unread = 0x7f0801bc;

    public static int ic_building_plan = 0x7f0802cf;

    public static int ic_icons_bold_phone_small = 0x7f0803b7;

    public static int ic_icons_bold_arrow_price_down = 0x7f080383;

    public static int ic_arrow_right = 0x7f0802b5;

    private drawable() {
    }
  }

  public static final class string {
    public static int badge_opportunity = 0x7f1300f7;

    public static int dropped_price_content_description
            = 0x7f1303cb;

    public static int contacted_ad = 0x7f13022e;

    public static int badge_viewed = 0x7f1300f9;

    public static int new_home_promotion_see_other_properties
            = 0x7f13088e;

    public static int badge_new_home = 0x7f1300f1;

    public static int badge_new_home_finished = 0x7f1300f2;

    public static int badge_new_home_under_construction
            = 0x7f1300f3;

    private string() {
    }
  }
}
