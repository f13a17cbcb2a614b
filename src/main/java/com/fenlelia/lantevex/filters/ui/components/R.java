package com.fenlelia.lantevex.filters.ui.components;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int field_child = 2131231263;
        public static int icon_building_1_xl = 2131232003;
        public static int icon_focus_flower_xl = 2131232015;
        public static int icon_garage_xl = 2131232016;
        public static int icon_house_2_xl = 2131232019;
        public static int icon_house_garage_xl = 2131232020;
        public static int icon_office_desk_2_xl = 2131232028;
        public static int icon_shop_xl = 2131232050;

        private drawable() {
        }
    }

    public static final class plurals {
        public static int filters_button_description = 2131820555;

        private plurals() {
        }
    }

    public static final class string {
        public static int bathrooms = 2131951884;
        public static int custom_zone_geolocalization_title = 2131952211;
        public static int features = 2131952783;
        public static int filters = 2131952824;
        public static int filters_button_description_zero = 2131952825;
        public static int more_filters = 2131953611;
        public static int price = 2131954075;
        public static int rooms = 2131954474;
        public static int search_card_title = 2131954490;
        public static int subcategory_type = 2131955075;
        public static int surface = 2131955097;

        private string() {
        }
    }
}
