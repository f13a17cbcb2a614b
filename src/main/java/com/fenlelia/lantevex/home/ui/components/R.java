package com.fenlelia.lantevex.home.ui.components;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static int app_bar_height = 2131165274;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int chart = 2131231041;
        public static int continue_draft_icon = 2131231121;
        public static int ic_avatar = 2131231417;
        public static int ic_banner_success = 2131231419;
        public static int ic_email_action_unread = 2131231490;
        public static int ic_error_banner = 2131231496;
        public static int ic_facebook = 2131231523;
        public static int ic_lantevex_life = 2131231528;
        public static int ic_geoadvisor = 2131231550;
        public static int ic_google = 2131231561;
        public static int ic_home_benefits_create_alert = 2131231597;
        public static int ic_home_benefits_discard = 2131231598;
        public static int ic_home_benefits_favorite = 2131231599;
        public static int ic_search_history = 2131231947;
        public static int ic_search_home = 2131231948;
        public static int ic_sell_with_agency = 2131231951;
        public static int ic_star_big_full = 2131231964;
        public static int ic_valuation = 2131231977;
        public static int icon25 = 2131231996;
        public static int link_white = 2131232120;
        public static int map_gradient = 2131232140;
        public static int map_gradient_background = 2131232141;
        public static int shape_search_box_background = 2131232394;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottomBar = 2131361994;
        public static int composeView = 2131362284;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_new_home_compose = 2131558437;

        private layout() {
        }
    }

    public static final class string {
        public static int buy = 2131951917;
        public static int continue_with_email = 2131952180;
        public static int create_alerts_of_your_searches = 2131952202;
        public static int create_alerts_of_your_searches_description = 2131952203;
        public static int delete_account_success_banner = 2131952229;
        public static int discard_ads = 2131952571;
        public static int discard_ads_description = 2131952572;
        public static int enter_or_register_in_lantevex = 2131952611;
        public static int entry_point_geoadvisor_button = 2131952613;
        public static int entry_point_sell_with_agency_button = 2131952614;
        public static int entry_point_valuation_tool_button = 2131952616;
        public static int finish_draft_subtitle = 2131952841;
        public static int finish_draft_title = 2131952842;
        public static int history_search = 2131953019;
        public static int home_benefits_createAlerts = 2131953020;
        public static int home_benefits_createAlertsDescription = 2131953021;
        public static int home_benefits_dismissAd = 2131953022;
        public static int home_benefits_dismissAdDescription = 2131953023;
        public static int home_benefits_latest_search = 2131953024;
        public static int home_benefits_login_button = 2131953025;
        public static int home_benefits_saveFavorites = 2131953026;
        public static int home_benefits_saveFavoritesDescription = 2131953027;
        public static int home_benefits_title = 2131953028;
        public static int home_lantevex_life_section_content_description = 2131953029;
        public static int home_lantevex_life_title = 2131953030;
        public static int home_geoadvisor_title = 2131953031;
        public static int home_suggestions_subtitle = 2131953033;
        public static int home_suggestions_title = 2131953034;
        public static int publish_a_property = 2131954384;
        public static int publish_ad = 2131954385;
        public static int push_notifications_permissions_description = 2131954386;
        public static int push_notifications_permissions_title = 2131954387;
        public static int register_entry_point_body = 2131954410;
        public static int register_free_title = 2131954418;
        public static int register_in_lantevex_and_you_will_be_able_to = 2131954419;
        public static int register_only_email_title = 2131954424;
        public static int rent = 2131954444;
        public static int save_favorites = 2131954487;
        public static int save_favorites_description = 2131954488;
        public static int send_message_success_title = 2131954536;
        public static int shared = 2131954559;
        public static int show_more_news = 2131954584;
        public static int social_login_facebook = 2131954595;
        public static int social_login_google = 2131954597;
        public static int validate_email_banner_body = 2131955193;
        public static int validate_email_banner_cta = 2131955194;
        public static int validate_email_banner_title = 2131955195;
        public static int validate_email_sent_banner_error = 2131955196;
        public static int validate_email_sent_banner_success = 2131955197;
        public static int validate_email_success_banner = 2131955198;
        public static int want_to_sell_or_rent = 2131955356;

        private string() {
        }
    }

    public static final class style {
        public static int SearchView_NewHome = 2132017940;
        public static int TabsFixed = 2132018106;
        public static int Tabs_NewHome = 2132018105;
        public static int TextAppearance_Middle_Tabs = 2132018271;

        private style() {
        }
    }
}
