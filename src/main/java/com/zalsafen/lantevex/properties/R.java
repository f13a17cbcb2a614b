package com.zalsafen.lantevex.properties;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }
        public static int ic_alarm_bell_anim_idle = 0x7f08029c;
        public static int ic_alert_created = 0x7f0802a5;
        public static int ic_alert_share = 0x7f0802a6;
        public static int ic_check_primary = 0x7f0802dd;
        public static int ic_close_small = 0x7f0802e9;
        public static int ic_illustrations_no_results = 0x7f0803df;
        public static int illustration_alert_created = 0x7f080536;
        public static int illustration_alerts_with_background = 0x7f080539;
        public static int illustration_guest_alert_created = 0x7f080545;
    }

    public static final class id {
        private id() {
        }
        public static int adjacentResultsHeader = 0x7f0a0065;
        public static int adjacentResultsLayout = 0x7f0a0066;
        public static int authWallComposeView = 0x7f0a009c;
        public static int bannerFeedbackCompose = 0x7f0a00b8;
        public static int bottom_sheet_compose_view = 0x7f0a00d5;
        public static int closeButton = 0x7f0a0167;
        public static int detailInspiredRecommendationsComposeView = 0x7f0a024a;
        public static int detailRecommendationsEmpty = 0x7f0a0251;
        public static int detailRecommendationsLayout = 0x7f0a0252;
        public static int detailRecommendationsProgressBar = 0x7f0a0253;
        public static int detailRecommendationsRecyclerView = 0x7f0a0254;
        public static int dialog_compose_view = 0x7f0a0275;
        public static int filtersBar = 0x7f0a032a;
        public static int hiddenSavedSearchButtonGuideline = 0x7f0a0380;
        public static int iconCreateAlertComponent = 0x7f0a0393;
        public static int layoutPropertiesZeroResultCompose = 0x7f0a03f6;
        public static int layoutPropertiesZeroResultContainer = 0x7f0a03f7;
        public static int listAdjacentPropertiesCompose = 0x7f0a041c;
        public static int moduleAdjacentZonesCompose = 0x7f0a05ae;
        public static int noResultsRecommendedSuggestions = 0x7f0a0630;
        public static int oneClickLeadLegalComplianceModal = 0x7f0a064b;
        public static int oneClickLeadMessageSendSuccessModal = 0x7f0a064c;
        public static int oneClickLeadRequireInfoModal = 0x7f0a064d;
        public static int propertiesListError = 0x7f0a06c0;
        public static int propertiesProgressBar = 0x7f0a06c1;
        public static int propertiesScreen = 0x7f0a06c2;
        public static int properties_app_bar_layout = 0x7f0a06c4;
        public static int properties_layout = 0x7f0a06c5;
        public static int removeConfirmationComposeDialog = 0x7f0a070c;
        public static int savedSearchFeedbackBanner = 0x7f0a073d;
        public static int searchToolbar = 0x7f0a0754;
        public static int sortingPropertiesView = 0x7f0a0793;
        public static int toolbar_bottom_line = 0x7f0a08a7;
        public static int zeroResultsCreateAlert = 0x7f0a0953;
    }

    public static final class layout {
        private layout() {
        }
        public static int fragment_properties = 0x7f0d017d;
        public static int recommended_suggestions = 0x7f0d0261;
    }

    public static final class plurals {
        private plurals() {
        }
        public static int ads_count = 0x7f110002;
    }

    public static final class string {
        private string() {
        }
        public static int Cheapest = 0x7f130007;
        public static int CheapestM2 = 0x7f130008;
        public static int Latest = 0x7f130030;
        public static int LessM2 = 0x7f130032;
        public static int ListNoData1 = 0x7f130033;
        public static int ListNoData2 = 0x7f130034;
        public static int MoreM2 = 0x7f130039;
        public static int MostExpensive = 0x7f13003a;
        public static int UpdatedAds = 0x7f130055;
        public static int adjacent_properties_title = 0x7f1300a4;
        public static int alert_created = 0x7f1300ce;
        public static int alert_created_share_alert_button = 0x7f1300d2;
        public static int alert_created_share_alert_description = 0x7f1300d3;
        public static int alert_created_share_alert_title = 0x7f1300d4;
        public static int alert_guest_created_description = 0x7f1300d6;
        public static int alert_guest_created_title = 0x7f1300d7;
        public static int banner_demand_delete_error_accept_button = 0x7f1300fa;
        public static int banner_demand_delete_error_dismiss_button = 0x7f1300fb;
        public static int banner_demand_deleted_error_message = 0x7f1300fc;
        public static int banner_demand_feedback_accept_button = 0x7f1300fe;
        public static int banner_demand_feedback_info_no_location_message = 0x7f1300ff;
        public static int banner_demand_feedback_info_no_location_message_shorten = 0x7f130100;
        public static int card_header_promotion_name = 0x7f130140;
        public static int changeModeToList = 0x7f13016e;
        public static int create_alert_success_description = 0x7f130244;
        public static int create_alert_success_title = 0x7f130245;
        public static int create_alert_summary_confirmation_button = 0x7f130246;
        public static int create_alert_summary_news = 0x7f130247;
        public static int create_alert_summary_title = 0x7f130249;
        public static int demand_created_cancel_button = 0x7f13027f;
        public static int demand_share_alert_description = 0x7f130299;
        public static int demand_share_alert_description_ending = 0x7f13029a;
        public static int demands_add_filters_feedback = 0x7f1302a3;
        public static int demands_shared_alert_feedback_ko = 0x7f1302bd;
        public static int demands_shared_alert_feedback_ok = 0x7f1302be;
        public static int guest_alert_bottom_edit = 0x7f130554;
        public static int guest_alert_bottom_sheet_title = 0x7f130555;
        public static int guest_demand_deleted_feedback = 0x7f130556;
        public static int modify = 0x7f1307c3;
        public static int modify_alert_success_title = 0x7f1307c5;
        public static int no_results_filters_adjustments_explanation = 0x7f1308b0;
        public static int no_results_properties_clear_filters = 0x7f1308b7;
        public static int no_results_properties_go_to_filters = 0x7f1308b9;
        public static int no_results_properties_subtitle = 0x7f1308ba;
        public static int notification_permission_banner_post_alert_created_text = 0x7f1308d9;
        public static int other_searches_may_interest = 0x7f130920;
        public static int properties_count_on = 0x7f1309a5;
        public static int properties_count_second_hand = 0x7f1309a6;
        public static int properties_count_second_hand_and_on = 0x7f1309a7;
        public static int real_estate_expert = 0x7f130ae1;
        public static int see_more_ads = 0x7f130b43;
        public static int sorting_info_btn_confirm = 0x7f130bab;
        public static int sorting_info_description = 0x7f130bac;
        public static int switchSearchTypeBar_alert = 0x7f130d9a;
        public static int switchSearchTypeBar_map = 0x7f130d9c;
        public static int today_date_label_text = 0x7f130dc7;
        public static int user_logged_create_first_demand_button_ok = 0x7f130df0;
        public static int user_logged_create_first_demand_description = 0x7f130df1;
        public static int user_logged_create_first_demand_title = 0x7f130df2;
    }
}
