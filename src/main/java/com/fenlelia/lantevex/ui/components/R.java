package com.fenlelia.lantevex.ui.components;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_arrow_left = 2131231412;
        public static int ic_email_action_unread = 2131231490;
        public static int ic_enable_notifications = 2131231493;
        public static int ic_ftc_logo = 2131231531;
        public static int ic_icon_3d = 2131231603;
        public static int ic_messages_empty_not_logged = 2131231754;
        public static int ic_more = 2131231758;
        public static int ic_my_ads_empty_not_logged = 2131231898;
        public static int ic_ogt_avatar = 2131231904;
        public static int ic_score_neighbourhood_not_logged = 2131231943;
        public static int ic_settings = 2131231956;
        public static int ic_wifi_signal = 2131231993;
        public static int icon_cross = 2131232005;
        public static int icon_cross_active_m = 2131232006;
        public static int illustration_without_photo = 2131232077;
        public static int img_alerts_received = 2131232085;

        private drawable() {}
    }

    public static final class id {
        public static int authContent = 2131361945;
        public static int auto_dismiss_banner = 2131361953;
        public static int bottomBar = 2131361994;
        public static int bottom_menu_compose_view = 2131362003;
        public static int compose_view = 2131362286;

        private id() {}
    }

    public static final class layout {
        public static int activity_compose_bottombar = 2131558431;

        private layout() {}
    }

    public static final class string {
        public static int close = 2131952001;
        public static int image_carousel_content_description = 2131953043;
        public static int image_carousel_no_images_content_description = 2131953044;
        public static int notification_permission_banner_button = 2131953878;
        public static int stepper_indicator = 2131954612;

        private string() {}
    }
}
