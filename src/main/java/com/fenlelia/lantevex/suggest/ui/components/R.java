package com.fenlelia.lantevex.suggest.ui.components;

public final class R {
    private R() {}

    public static final class drawable {
        public static int commuting_time = 2131231110;
        public static int draw_on_map = 2131231161;
        public static int near_my_location = 2131232286;

        private drawable() {}
    }

    public static final class string {
        public static int commuting_time_subtitle = 2131952096;
        public static int commuting_time_title = 2131952097;
        public static int draw_on_map_subtitle = 2131952584;
        public static int draw_on_map_title = 2131952585;
        public static int near_my_location_subtitle = 2131953802;
        public static int near_my_location_title = 2131953803;

        private string() {}
    }
}
