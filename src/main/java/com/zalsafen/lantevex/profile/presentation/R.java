package com.zalsafen.lantevex.profile.presentation;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }
        public static int icon_account = 0x7f0804fd;
        public static int icon_email = 0x7f08050b;
    }

    public static final class string {
        private string() {
        }
        public static int blog_news_description = 0x7f13011e;
        public static int blog_news_name = 0x7f13011f;
        public static int change_password = 0x7f130170;
        public static int external_services_offers_description = 0x7f130434;
        public static int external_services_offers_name = 0x7f130435;
        public static int how_we_manage_url = 0x7f13058c;
        public static int my_profile = 0x7f13085b;
        public static int my_profile_url = 0x7f13085c;
        public static int offers_and_real_estate_promotions_description = 0x7f1308e1;
        public static int offers_and_real_estate_promotions_name = 0x7f1308e2;
        public static int offers_from_my_advices_description = 0x7f1308e3;
        public static int offers_from_my_advices_name = 0x7f1308e4;
        public static int personalized_ads_description = 0x7f13093c;
        public static int personalized_ads_name = 0x7f13093d;
        public static int portal_announcements_description = 0x7f130975;
        public static int portal_announcements_name = 0x7f130976;
        public static int profile_data = 0x7f1309a2;

    }
}
