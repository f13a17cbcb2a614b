package com.fenlelia.lantevex.messaging.presentation;

public final class R {

  private R() {
  }

  public static final class color {

    public static int places_text_black_alpha_87 = 2131100928;

    public static int quantum_black_100 = 2131100966;

    private color() {
    }
  }

  public static final class drawable {

    public static int icon_cross_s = 2131232007;

    private drawable() {
    }
  }

  public static final class id {

    public static int conversation_container = 2131362326;

    public static int inbox_fragment_container = 2131362761;

    public static int inbox_login_container = 2131362762;

    public static int my_inbox_component = 2131363349;

    public static int my_inbox_root = 2131363350;

    public static int progress_bar = 2131363513;

    private id() {
    }
  }

  public static final class layout {

    public static int my_inbox_activity = 2131558942;

    public static int my_inbox_component_content = 2131558943;

    public static int my_inbox_conversation_view = 2131558944;

    private layout() {
    }
  }

  public static final class plurals {

    public static int mc_check_delete_conversation_plural = 2131820564;

    public static int mc_inbox_selected_action_bar = 2131820568;

    public static int mc_removed_conversation_plural = 2131820569;

    private plurals() {
    }
  }

  public static final class string {

    public static int mc_block_user = 2131953376;

    public static int mc_can_t_receive_or_send_messages = 2131953378;

    public static int mc_conversation_error_loading_messages_subtitle = 2131953385;

    public static int mc_conversation_error_loading_messages_title = 2131953386;

    public static int mc_conversation_message_copied_to_clipboard = 2131953390;

    public static int mc_conversation_no_ad_title = 2131953396;

    public static int mc_conversation_tab_to_resend = 2131953397;

    public static int mc_conversation_user_online = 2131953401;

    public static int mc_delete_conversation_menu = 2131953406;

    public static int mc_device_offline = 2131953407;

    public static int mc_dialog_cancel = 2131953410;

    public static int mc_dialog_yes = 2131953413;

    public static int mc_error_blocking_user = 2131953422;

    public static int mc_error_removing_conversation = 2131953426;

    public static int mc_error_unblocking_user = 2131953428;

    public static int mc_failed = 2131953429;

    public static int mc_image_without_permission = 2131953441;

    public static int mc_inbox_cancel_selection = 2131953443;

    public static int mc_inbox_delete_conversation_dialog_message = 2131953444;

    public static int mc_inbox_delete_menu = 2131953445;

    public static int mc_inbox_empty_inbox_subtitle = 2131953446;

    public static int mc_inbox_empty_inbox_title = 2131953447;

    public static int mc_inbox_error_loading_messages_subtitle = 2131953448;

    public static int mc_inbox_error_loading_messages_title = 2131953449;

    public static int mc_inbox_item_not_available = 2131953451;

    public static int mc_inbox_mark_all_conversations_as_read = 2131953452;

    public static int mc_inbox_mark_conversation_as_read = 2131953453;

    public static int mc_inbox_messages = 2131953454;

    public static int mc_inbox_preview_attachment = 2131953457;

    public static int mc_inbox_select_all = 2131953458;

    public static int mc_inbox_select_messages_menu = 2131953459;

    public static int mc_inbox_user_has_been_blocked = 2131953460;

    public static int mc_inbox_user_has_been_unblocked = 2131953461;

    public static int mc_message_view_sending = 2131953481;

    public static int mc_notification_failed_message = 2131953483;

    public static int mc_report_user = 2131953491;

    public static int mc_seen = 2131953506;

    public static int mc_sent = 2131953507;

    public static int mc_unblock_user = 2131953510;

    public static int mc_undo_action = 2131953511;

    public static int mc_user_is_blocked = 2131953512;

    public static int mc_user_typing = 2131953513;

    public static int messaging_conversation_header_error = 2131953544;

    public static int messaging_conversation_header_text = 2131953545;

    public static int messaging_conversation_header_url = 2131953546;

    private string() {
    }
  }

  public static final class style {

    public static int InboxMessagingTheme = 2132017810;

    public static int InboxToolbar = 2132017811;

    private style() {
    }
  }
}
