package com.fenlelia.lantevex.filters.presentation;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_icons_bold_air = 2131231614;
        public static int ic_icons_bold_appliances_fridge = 2131231616;
        public static int ic_icons_bold_architecture_fence = 2131231617;
        public static int ic_icons_bold_balcony = 2131231622;
        public static int ic_icons_bold_no_furnished = 2131231661;
        public static int ic_icons_bold_parking_2 = 2131231666;
        public static int ic_icons_bold_swimming_pool_stairs = 2131231694;
        public static int ic_icons_bold_terrace_umbrella = 2131231695;
        public static int ic_icons_bold_trastero = 2131231700;

        private drawable() {
        }
    }

    public static final class string {
        public static int filter_show_sublevel_district = 2131952793;
        public static int filter_show_sublevel_municipality = 2131952794;
        public static int filter_show_sublevel_nearby_neighbourhoods = 2131952795;
        public static int filter_show_sublevel_neighbourhood = 2131952796;
        public static int filter_show_sublevel_zones = 2131952797;
        public static int maximum = 2131953342;
        public static int minimum = 2131953601;

        private string() {
        }
    }
}
