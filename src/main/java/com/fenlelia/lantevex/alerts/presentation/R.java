package com.fenlelia.lantevex.alerts.presentation;

/** <p>
 * The alerts resource module
 * 
 */
public final class R {
  private R() {
  }

  /** A resource class for drawable resources */
  public static final class drawable {
    public static int bottom_button_background = 0x7f0800f9;

    public static int ic_alert_bell = 0x7f0802a4;

    public static int ic_alerts_empty_not_logged = 0x7f0802a8;

    public static int ic_alerts_received = 0x7f0802aa;

    public static int ic_benefits_alert = 0x7f0802bf;

    public static int ic_my_searches_empty = 0x7f08049d;

    public static int image_demands_user_no_logged = 0x7f080553;

    private drawable() {
    }
  }

  /** A resource class for id resources */
  public static final class id {
    public static int authContent = 0x7f0a0099;

    public static int bannerFeedbackCompose = 0x7f0a00b8;

    public static int bottomBar = 0x7f0a00ca;

    public static int bottomBarCoordinator = 0x7f0a00cb;

    public static int btnAllResultsComposeView = 0x7f0a00e5;

    public static int demand_compose = 0x7f0a023b;

    public static int demandsList = 0x7f0a023c;

    public static int demandsMatchesList = 0x7f0a023d;

    public static int demands_banner_feedback = 0x7f0a023e;

    public static int demands_layout_nodata = 0x7f0a023f;

    public static int dialog_compose_view = 0x7f0a0275;

    public static int listDemandDataError = 0x7f0a041d;

    public static int listDemandsResultDataError = 0x7f0a041e;

    public static int loader = 0x7f0a0439;

    public static int modify_alert_advice = 0x7f0a05ad;

    public static int notification_permission_banner = 0x7f0a063a;

    public static int oneClickLeadComplianceModal = 0x7f0a064a;

    public static int oneClickLeadSuccessModal = 0x7f0a064e;

    public static int removeConfirmationComposeDialog = 0x7f0a070c;

    public static int title = 0x7f0a089a;

    public static int tool_bar = 0x7f0a08a4;

    private id() {
    }
  }

  /** A resource class for layout resources */
  public static final class layout {
    public static int fragment_demands = 0x7f0d0178;

    public static int list_demands_results = 0x7f0d0192;

    public static int modify_advice_demand_item = 0x7f0d01ee;

    public static int notification_permission_banner = 0x7f0d0226;

    public static int view_editable_alert_item = 0x7f0d02f4;

    private layout() {
    }
  }

  /** A resource class for plurals resources */
  public static final class plurals {
    public static int demands_match_count = 0x7f110005;

    public static int x_ads_from_real_estate_agencies = 0x7f110040;

    public static int x_ads_from_the_last_y_days = 0x7f110041;

    public static int x_ads_have_dropped_in_price = 0x7f110042;

    public static int x_adverts_with_a_virtual_tour = 0x7f110043;

    public static int x_new_ads = 0x7f110044;

    private plurals() {
    }
  }

  /** A resource class for string resources */
  public static final class string {
    public static int advice_modify_demand_title = 0x7f1300a8;

    public static int advice_modify_demands_subtitle = 0x7f1300a9;

    public static int advice_modify_demands_subtitle_restyled = 0x7f1300aa;

    public static int advice_modify_one_demand_button = 0x7f1300ab;

    public static int advice_modify_one_demand_subtitle = 0x7f1300ac;

    public static int change_frequency_button = 0x7f13016f;

    public static int configure = 0x7f1301ef;

    public static int configure_your_alert = 0x7f1301f0;

    public static int create_alert_summary_results = 0x7f130248;

    public static int delete_demand_modal_cancel_button = 0x7f13026b;

    public static int delete_demand_modal_description = 0x7f13026c;

    public static int delete_demand_modal_description_actions = 0x7f13026d;

    public static int delete_demand_modal_description_button1 = 0x7f13026e;

    public static int delete_demand_modal_description_button2 = 0x7f13026f;

    public static int delete_demand_modal_ok_button = 0x7f130270;

    public static int delete_demand_modal_share_alert = 0x7f130271;

    public static int delete_demand_modal_title = 0x7f130272;

    public static int demand_card_receive_daily_demands = 0x7f130278;

    public static int demand_card_receive_immediate_demands = 0x7f130279;

    public static int demand_edition_cancel_button = 0x7f130283;

    public static int demand_edition_ok_button = 0x7f130284;

    public static int demand_edition_success = 0x7f130285;

    public static int demand_edition_title = 0x7f130286;

    public static int demand_frequency_updated_success_daily = 0x7f130287;

    public static int demand_frequency_updated_success_immediates = 0x7f130288;

    public static int demand_new_feature_spotlight_action = 0x7f130289;

    public static int demand_new_feature_spotlight_badge = 0x7f13028a;

    public static int demand_new_feature_spotlight_description = 0x7f13028b;

    public static int demand_new_feature_spotlight_title = 0x7f13028c;

    public static int demand_not_available_button = 0x7f13028d;

    public static int demand_not_available_description = 0x7f13028e;

    public static int demand_not_available_title = 0x7f130291;

    public static int demand_share_alert_description = 0x7f130299;

    public static int demand_share_alert_description_ending = 0x7f13029a;

    public static int demand_share_alert_text = 0x7f13029b;

    public static int demands_advise_after_delete_description = 0x7f1302a4;

    public static int demands_all_price = 0x7f1302a5;

    public static int demands_change_channel_generic_error = 0x7f1302a6;

    public static int demands_change_title_correctly_modified = 0x7f1302a7;

    public static int demands_change_title_generic_error = 0x7f1302a8;

    public static int demands_disabled_section_title = 0x7f1302ab;

    public static int demands_my_search_title = 0x7f1302ad;

    public static int demands_new_feature_banner = 0x7f1302ae;

    public static int demands_no_data_title = 0x7f1302b0;

    public static int demands_range_from_to = 0x7f1302bc;

    public static int demands_shared_alert_feedback_ok = 0x7f1302be;

    public static int demands_show_all_results = 0x7f1302bf;

    public static int empty_recommendations_description = 0x7f1303df;

    public static int empty_recommendations_title = 0x7f1303e0;

    public static int frequency_daily = 0x7f1304f1;

    public static int frequency_immediate = 0x7f1304f2;

    public static int guest_user_demands_message = 0x7f130557;

    public static int guest_user_demands_message_demand_deleted = 0x7f130558;

    public static int guest_user_demands_register_button = 0x7f13055a;

    public static int maybe_you_missed_it = 0x7f1306c0;

    public static int my_searches_first_paragraph = 0x7f130880;

    public static int my_searches_personalized_search = 0x7f130881;

    public static int my_searches_second_paragraph = 0x7f130882;

    public static int new_listing_from_your_search = 0x7f13088f;

    public static int not_logged_alerts_decide_frequency = 0x7f1308bd;

    public static int not_logged_alerts_receive_news = 0x7f1308be;

    public static int not_logged_alerts_title = 0x7f1308bf;

    public static int notification_permission_banner_demands_text = 0x7f1308d7;

    public static int notification_permission_banner_post_alert_created_text = 0x7f1308d9;

    public static int novelties_tab_demands = 0x7f1308dd;

    public static int once_a_day_we_will_notify_you_about_alert_news = 0x7f1308f9;

    public static int price_drops = 0x7f13099c;

    public static int register_on_lantevex = 0x7f130af7;

    public static int sends_frequency = 0x7f130b69;

    public static int sends_frequency_desc = 0x7f130b6a;

    public static int show_results = 0x7f130b9a;

    public static int they_may_interest_you = 0x7f130dc1;

    public static int we_will_notify_you_news_soon = 0x7f130ea0;

    public static int x_in_your_email_and_phone = 0x7f130ea5;

    public static int you_will_receive_alerts = 0x7f130eaa;

    private string() {
    }
  }
}
