package com.fenlelia.lantevex.alerts.ui.components;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_navigation_menu_horizontal = 0x7f08049e;

    public static int ic_create_alert_plus = 0x7f0802ec;

    public static int ic_alerts_bell = 0x7f0802a7;

    public static int ic_house = 0x7f080371;

    public static int ic_alerts_received = 0x7f0802aa;

    public static int image_notifications = 0x7f080554;

    public static int image_demands_user_no_logged = 0x7f080553;

    private drawable() {
    }
  }

  public static final class string {
    public static int demands_show_all_results = 0x7f1302bf;

    public static int demands_edit_alert_title_button = 0x7f1302ac;

    public static int demand_created_cancel_button = 0x7f13027f;

    public static int demand_new_feature_spotlight_badge
            = 0x7f13028a;

    public static int demand_new_feature_spotlight_description
            = 0x7f13028b;

    public static int demand_new_feature_spotlight_title
            = 0x7f13028c;

    public static int demand_new_feature_spotlight_action
            = 0x7f130289;

    public static int demand_shared_save_alert_banner_title
            = 0x7f13029d;

    public static int demand_shared_save_alert_banner_description
            = 0x7f13029c;

    public static int demand_shared_save_alert_button
            = 0x7f13029e;

    public static int demand_shared_save_alert_button_negative
            = 0x7f13029f;

    public static int demand_shared_save_alert_filters
            = 0x7f1302a0;

    public static int demand_cards_push_notifications
            = 0x7f13027d;

    public static int demand_cards_email_notifications
            = 0x7f13027c;

    public static int demand_cards_channels_tooltip
            = 0x7f13027a;

    public static int demand_cards_disabled_button
            = 0x7f13027b;

    public static int demand_edition_title = 0x7f130286;

    public static int demand_edition_ok_button = 0x7f130284;

    public static int demand_edition_cancel_button
            = 0x7f130283;

    public static int demand_rename_alert_placeholder
            = 0x7f130298;

    public static int demand_rename_alert_description
            = 0x7f130297;

    public static int demand_rename_alert_char_limit
            = 0x7f130296;

    public static int demand_notification_permission_modal_title
            = 0x7f130295;

    public static int demand_notification_permission_modal_message
            = 0x7f130292;

    public static int demand_notification_permission_modal_positive_button
            = 0x7f130294;

    public static int demand_notification_permission_modal_negative_button
            = 0x7f130293;

    public static int create_alert_section_error_label
            = 0x7f130242;

    public static int create_alert_section_title = 0x7f130243;

    public static int demands_no_data_title = 0x7f1302b0;

    public static int demands_no_data_search = 0x7f1302af;

    public static int guest_user_demands_register_button
            = 0x7f13055a;

    public static int guest_user_demands_message_highlighted
            = 0x7f130559;

    public static int guest_user_demands_message = 0x7f130557;

    public static int demand_alert_created = 0x7f130277;

    public static int delete_demand_modal_share_alert
            = 0x7f130271;

    public static int delete_demand_modal_description_button1
            = 0x7f13026e;

    public static int demand_create_alert = 0x7f13027e;

    public static int register_on_lantevex = 0x7f130af7;

    public static int show_results = 0x7f130b9a;

    private string() {
    }
  }
}
