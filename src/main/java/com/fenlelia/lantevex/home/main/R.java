package com.fenlelia.lantevex.home.main;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_bottom_bar_icon_heart = 2131231434;
        public static int ic_bottom_bar_icon_messaging = 2131231436;
        public static int ic_bottom_bar_icon_search = 2131231437;
        public static int ic_shortcut_pta = 2131231958;

        private drawable() {
        }
    }

    public static final class string {
        public static int shortcut_favorites_disabled_message = 2131954567;
        public static int shortcut_favorites_long_label = 2131954568;
        public static int shortcut_favorites_short_label = 2131954569;
        public static int shortcut_last_search_disabled_message = 2131954570;
        public static int shortcut_last_search_long_label = 2131954571;
        public static int shortcut_last_search_short_label = 2131954572;
        public static int shortcut_messaging_disabled_message = 2131954573;
        public static int shortcut_messaging_long_label = 2131954574;
        public static int shortcut_messaging_short_label = 2131954575;
        public static int shortcut_pta_disabled_message = 2131954576;
        public static int shortcut_pta_long_label = 2131954577;
        public static int shortcut_pta_short_label = 2131954578;

        private string() {
        }
    }

    public static final class xml {
        public static int shortcuts = 2132213771;

        private xml() {
        }
    }
}
