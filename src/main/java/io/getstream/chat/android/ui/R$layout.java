/*
 * Holds 101 named int identifiers as public static, non-final fields of a final class that cannot
 * be instantiated, read as R$layout.name. Every value has 0x7f0d in its upper 16 bits, a prefix
 * that no field in R$id, R$menu or R$plurals uses, so a value from this class cannot equal one
 * from those. Names and values rise together in ASCII order, which keeps all 101 values distinct.
 * As with the other classes, the fields are read at run time rather than inlined.
 */
package io.getstream.chat.android.ui;

/**
 * Final, so it cannot be subclassed; its only members are the static fields and the private
 * constructor.
 */
public final class R$layout {
    /**
     * Private, so the class is never instantiated from outside and its fields are used through the
     * class name.
     */
    private R$layout() {}

    /**
     * Lowest value in the class: 0x7f0d0272 is 2131559026 in decimal. Every name begins with
     * stream_ui_, so ordering is decided from the eleventh character onward.
     */
    public static int stream_ui_activity_attachment = 0x7f0d0272;
    public static int stream_ui_activity_attachment_gallery = 0x7f0d0273;
    public static int stream_ui_activity_attachment_media = 0x7f0d0274;
    public static int stream_ui_attachment_gallery_options_view = 0x7f0d0275;
    /**
     * This field follows attachment_gallery_options_view at a step of 3 (0x0275 to 0x0278).
     * Spacing between neighbours is not fixed.
     */
    public static int stream_ui_audio_record_player = 0x7f0d0278;
    public static int stream_ui_audio_record_player_preview = 0x7f0d0279;
    public static int stream_ui_channel_list_empty_state_view = 0x7f0d027a;
    public static int stream_ui_channel_list_header_view = 0x7f0d027b;
    /**
     * Another step of 3, from channel_list_header_view (0x027b) to this field (0x027e).
     */
    public static int stream_ui_channel_list_item_view = 0x7f0d027e;
    public static int stream_ui_channel_list_loading_more_view = 0x7f0d027f;
    public static int stream_ui_channel_option_item = 0x7f0d0280;
    public static int stream_ui_default_loading_view = 0x7f0d0281;
    public static int stream_ui_dialog_attachment = 0x7f0d0282;
    public static int stream_ui_dialog_attachment_tab = 0x7f0d0283;
    public static int stream_ui_dialog_media_attachment = 0x7f0d0284;
    public static int stream_ui_dialog_message_options = 0x7f0d0285;
    public static int stream_ui_dialog_moderated_message = 0x7f0d0286;
    public static int stream_ui_file_attachment_preview = 0x7f0d0287;
    public static int stream_ui_fragment_all_poll_options = 0x7f0d0288;
    public static int stream_ui_fragment_attachment_camera = 0x7f0d0289;
    public static int stream_ui_fragment_attachment_file = 0x7f0d028a;
    public static int stream_ui_fragment_attachment_media = 0x7f0d028b;
    public static int stream_ui_fragment_attachment_options = 0x7f0d028c;
    public static int stream_ui_fragment_attachment_poll = 0x7f0d028d;
    public static int stream_ui_fragment_attachment_system_picker = 0x7f0d028e;
    public static int stream_ui_fragment_channel_actions = 0x7f0d028f;
    public static int stream_ui_fragment_channel_list = 0x7f0d0290;
    public static int stream_ui_fragment_container = 0x7f0d0291;
    public static int stream_ui_fragment_create_poll = 0x7f0d0292;
    public static int stream_ui_fragment_message_list = 0x7f0d0293;
    public static int stream_ui_fragment_poll_results = 0x7f0d0294;
    public static int stream_ui_giphy_media_attachment_view = 0x7f0d0295;
    /**
     * The stream_ui_item_ group runs from here (0x0296) to item_user_reaction (0x02bf). It is
     * ordered by the text after item_.
     */
    public static int stream_ui_item_attachment_file = 0x7f0d0296;
    public static int stream_ui_item_attachment_gallery_image = 0x7f0d0297;
    public static int stream_ui_item_attachment_gallery_video = 0x7f0d0298;
    public static int stream_ui_item_attachment_media = 0x7f0d0299;
    public static int stream_ui_item_attachment_media_add_more = 0x7f0d029a;
    public static int stream_ui_item_channel_member = 0x7f0d029b;
    public static int stream_ui_item_command = 0x7f0d029c;
    public static int stream_ui_item_custom_attachments = 0x7f0d029d;
    public static int stream_ui_item_date_divider = 0x7f0d029e;
    public static int stream_ui_item_error_message = 0x7f0d029f;
    public static int stream_ui_item_file_attachment = 0x7f0d02a0;
    public static int stream_ui_item_file_attachments = 0x7f0d02a1;
    public static int stream_ui_item_giphy_attachment = 0x7f0d02a2;
    public static int stream_ui_item_link_attachment = 0x7f0d02a3;
    /**
     * A step of 2 from item_link_attachment (0x02a3), so the values cannot be derived by counting
     * fields.
     */
    public static int stream_ui_item_media_attachment = 0x7f0d02a5;
    public static int stream_ui_item_mention = 0x7f0d02a6;
    public static int stream_ui_item_mention_list = 0x7f0d02a7;
    public static int stream_ui_item_message_deleted = 0x7f0d02a8;
    public static int stream_ui_item_message_footnote = 0x7f0d02a9;
    public static int stream_ui_item_message_giphy = 0x7f0d02aa;
    public static int stream_ui_item_message_media_attachment = 0x7f0d02ab;
    public static int stream_ui_item_message_plain_text = 0x7f0d02ac;
    public static int stream_ui_item_message_poll = 0x7f0d02ad;
    public static int stream_ui_item_message_reaction = 0x7f0d02ae;
    public static int stream_ui_item_option = 0x7f0d02af;
    public static int stream_ui_item_poll_answer = 0x7f0d02b0;
    public static int stream_ui_item_poll_close = 0x7f0d02b1;
    public static int stream_ui_item_poll_header = 0x7f0d02b2;
    public static int stream_ui_item_poll_results = 0x7f0d02b3;
    public static int stream_ui_item_poll_show_all_options = 0x7f0d02b4;
    public static int stream_ui_item_recording_attachment = 0x7f0d02b5;
    public static int stream_ui_item_result = 0x7f0d02b6;
    public static int stream_ui_item_result_user = 0x7f0d02b7;
    /**
     * A step of 4 from item_result_user (0x02b7) to this field (0x02bb).
     */
    public static int stream_ui_item_system_message = 0x7f0d02bb;
    public static int stream_ui_item_thread_divider = 0x7f0d02bc;
    public static int stream_ui_item_unread_separator = 0x7f0d02be;
    public static int stream_ui_item_user_reaction = 0x7f0d02bf;
    public static int stream_ui_link_attachments_view = 0x7f0d02c0;
    public static int stream_ui_media_attachment_grid_view = 0x7f0d02c1;
    public static int stream_ui_media_attachment_preview = 0x7f0d02c2;
    public static int stream_ui_media_attachment_view = 0x7f0d02c3;
    public static int stream_ui_message_composer = 0x7f0d02c5;
    /**
     * The ten message_composer_default_ fields from here to the trailing_content field take 0x02c7
     * through 0x02d0 in steps of exactly 1.
     */
    public static int stream_ui_message_composer_default_center_content = 0x7f0d02c7;
    public static int stream_ui_message_composer_default_center_overlap_content = 0x7f0d02c8;
    public static int stream_ui_message_composer_default_center_overlap_floating_hold = 0x7f0d02c9;
    public static int stream_ui_message_composer_default_center_overlap_floating_lock = 0x7f0d02ca;
    public static int stream_ui_message_composer_default_center_overlap_floating_locked = 0x7f0d02cb;
    public static int stream_ui_message_composer_default_center_overlap_floating_mic = 0x7f0d02cc;
    public static int stream_ui_message_composer_default_footer_content = 0x7f0d02cd;
    public static int stream_ui_message_composer_default_header_content = 0x7f0d02ce;
    public static int stream_ui_message_composer_default_leading_content = 0x7f0d02cf;
    public static int stream_ui_message_composer_default_trailing_content = 0x7f0d02d0;
    public static int stream_ui_message_list_header_view = 0x7f0d02d1;
    public static int stream_ui_message_list_loading_more_view = 0x7f0d02d2;
    public static int stream_ui_message_list_view = 0x7f0d02d3;
    public static int stream_ui_message_option_item = 0x7f0d02d4;
    public static int stream_ui_message_options_view = 0x7f0d02d5;
    public static int stream_ui_message_preview_item = 0x7f0d02d6;
    public static int stream_ui_message_reply_view = 0x7f0d02d7;
    public static int stream_ui_message_threads_footnote = 0x7f0d02d8;
    /**
     * This field follows message_threads_footnote (0x02d8) at a step of 2.
     */
    public static int stream_ui_poll_option = 0x7f0d02da;
    public static int stream_ui_scroll_button_view = 0x7f0d02db;
    public static int stream_ui_search_result_list_view = 0x7f0d02dc;
    public static int stream_ui_search_view = 0x7f0d02dd;
    public static int stream_ui_suggestion_list_view = 0x7f0d02de;
    public static int stream_ui_typing_indicator_animation_view = 0x7f0d02e0;
    public static int stream_ui_unsupported_attachment_preview = 0x7f0d02e1;
    public static int stream_ui_unsupported_attachment_view = 0x7f0d02e2;
    /**
     * Highest value in the class: 0x7f0d02e3 is 2131559139 in decimal, 113 above the lowest.
     */
    public static int stream_ui_user_reactions_view = 0x7f0d02e3;
}
