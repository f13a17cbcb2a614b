package com.zalsafen.lantevex.poismap;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }
        public static int ic_icons_bold_airport = 0x7f08037f;
        public static int ic_icons_bold_atm = 0x7f080385;
        public static int ic_icons_bold_bull = 0x7f08038a;
        public static int ic_icons_bold_cape = 0x7f08038e;
        public static int ic_icons_bold_gas_station = 0x7f08039b;
        public static int ic_icons_bold_golf = 0x7f08039c;
        public static int ic_icons_bold_hospital = 0x7f08039e;
        public static int ic_icons_bold_industry = 0x7f0803a1;
        public static int ic_icons_bold_medical_instrument_stethoscope = 0x7f0803a9;
        public static int ic_icons_bold_museum = 0x7f0803ac;
        public static int ic_icons_bold_outdoors_beach = 0x7f0803ae;
        public static int ic_icons_bold_outdoors_mountain = 0x7f0803af;
        public static int ic_icons_bold_park_bench = 0x7f0803b0;
        public static int ic_icons_bold_parking = 0x7f0803b1;
        public static int ic_icons_bold_pharmacy = 0x7f0803b5;
        public static int ic_icons_bold_police = 0x7f0803bb;
        public static int ic_icons_bold_school_fp = 0x7f0803c0;
        public static int ic_icons_bold_school_other = 0x7f0803c1;
        public static int ic_icons_bold_school_primary = 0x7f0803c2;
        public static int ic_icons_bold_school_secondary = 0x7f0803c3;
        public static int ic_icons_bold_shopping_basket = 0x7f0803c5;
        public static int ic_icons_bold_ski = 0x7f0803c7;
        public static int ic_icons_bold_sport_court = 0x7f0803ca;
        public static int ic_icons_bold_subway = 0x7f0803cd;
        public static int ic_icons_bold_tourism = 0x7f0803d1;
        public static int ic_icons_bold_toys_dinosaur = 0x7f0803d2;
        public static int ic_icons_bold_train = 0x7f0803d3;
        public static int ic_icons_bold_trolley = 0x7f0803d5;
        public static int ic_icons_bold_university = 0x7f0803d6;
    }
}
