/*
 * Holds integer identifiers for the chat UI library's string resources as public static fields on
 * a final class that cannot be instantiated. Other code reads a field such as stream_ui_ok and
 * passes the number on to whatever resolves the text. The fields are static but not final, so they
 * are not compile-time constants. Readers therefore fetch the current value at run time instead of
 * copying it into their own code, and an assignment anywhere would change what every later reader
 * sees. Nothing in the class ties one field to another; grouping by name prefix is only a naming
 * convention.
 */
package io.getstream.chat.android.ui;

public final class R$string {
    /**
     * Values are not stored in numeric order: this field holds 2131955036 while the next holds
     * 2131954899. Declaration order says nothing about the numbers, so no code should sort or
     * binary-search these fields by position.
     */
    public static int stream_ui_ok = 2131955036;
    public static int stream_ui_mention = 2131954899;
    /**
     * Gallery entries are spread through the class; stream_ui_attachment_gallery_count appears
     * much further down, so a search by prefix rather than by position is needed to find all of
     * them.
     */
    public static int stream_ui_attachment_gallery_date = 2131954804;
    public static int stream_ui_attachment_gallery_preview_preparing = 2131954807;
    public static int stream_ui_attachment_gallery_share = 2131954810;
    public static int stream_ui_attachment_gallery_share_error = 2131954811;
    public static int stream_ui_attachment_gallery_video_display_error = 2131954813;
    public static int stream_ui_channel_list_header_connected = 2131954889;
    public static int stream_ui_channel_list_header_disconnected = 2131954890;
    public static int stream_ui_channel_list_header_offline = 2131954891;
    public static int stream_ui_user_status_last_seen = 2131955070;
    public static int stream_ui_user_status_last_seen_just_now = 2131955071;
    public static int stream_ui_user_status_online = 2131955072;
    public static int stream_ui_channel_list_you = 2131954896;
    public static int stream_ui_channel_list_view_info = 2131954895;
    public static int stream_ui_message_preview_sender = 2131955030;
    /**
     * The entries from here through error_leave_channel belong to channel-list actions. The four
     * delete_confirmation fields are declared as title, message, positive, negative, but their
     * numbers run 2131954882, 2131954879, 2131954881, 2131954880. Declared order differs from
     * numeric order even within one group.
     */
    public static int stream_ui_channel_list_dismiss_dialog = 2131954883;
    public static int stream_ui_channel_list_delete_channel = 2131954878;
    public static int stream_ui_channel_list_leave_channel = 2131954892;
    public static int stream_ui_channel_list_delete_confirmation_title = 2131954882;
    public static int stream_ui_channel_list_delete_confirmation_message = 2131954879;
    public static int stream_ui_channel_list_delete_confirmation_positive_button = 2131954881;
    public static int stream_ui_channel_list_delete_confirmation_negative_button = 2131954880;
    public static int stream_ui_channel_list_error_delete_channel = 2131954886;
    public static int stream_ui_channel_list_error_leave_channel = 2131954888;
    public static int stream_ui_search_input_hint = 2131955064;
    public static int stream_ui_search_results_empty = 2131955066;
    public static int stream_ui_search_results_error = 2131955067;
    public static int stream_ui_message_list_header_thread_title = 2131955002;
    public static int stream_ui_message_list_header_thread_subtitle = 2131955001;
    public static int stream_ui_message_list_header_member_count_online = 2131954998;
    /**
     * The message_list_error entries are not contiguous. Eight are declared here, three more
     * (block, unmute, mute) follow the flag confirmation group, and blocked_by_moderation sits
     * near the end of the class.
     */
    public static int stream_ui_message_list_error_flag_user = 2131954975;
    public static int stream_ui_message_list_error_flag_message = 2131954974;
    public static int stream_ui_message_list_error_unflag_user = 2131954981;
    public static int stream_ui_message_list_error_cast_vote = 2131954970;
    public static int stream_ui_message_list_error_cannot_open_link = 2131954969;
    public static int stream_ui_message_list_error_mark_as_unread_message = 2131954976;
    public static int stream_ui_message_list_error_pin_message = 2131954978;
    public static int stream_ui_message_list_error_unpin_message = 2131954983;
    /**
     * From here through ephemeral_message come the message action labels. Paired toggles such as
     * pin/unpin, block/unblock and show_original/show_translation are separate fields, so each
     * state needs its own lookup.
     */
    public static int stream_ui_message_list_download_started = 2131954963;
    public static int stream_ui_message_list_delete_message = 2131954961;
    public static int stream_ui_message_list_copy_message = 2131954956;
    public static int stream_ui_message_list_translated = 2131955024;
    public static int stream_ui_message_list_message_deleted = 2131955005;
    public static int stream_ui_message_list_mark_as_unread = 2131955004;
    public static int stream_ui_message_list_pin_message = 2131955007;
    public static int stream_ui_message_list_unpin_message = 2131955027;
    public static int stream_ui_message_list_flag_message = 2131954988;
    public static int stream_ui_message_list_unblock_user = 2131955025;
    public static int stream_ui_message_list_block_user = 2131954955;
    public static int stream_ui_message_list_edit_message = 2131954964;
    public static int stream_ui_message_list_show_original = 2131955019;
    public static int stream_ui_message_list_show_translation = 2131955020;
    public static int stream_ui_message_list_thread_reply = 2131955023;
    public static int stream_ui_message_list_reply = 2131955010;
    public static int stream_ui_message_list_resend_message = 2131955011;
    public static int stream_ui_message_list_ephemeral_message = 2131954966;
    /**
     * Same four-part title, message, positive, negative layout as the channel delete confirmation,
     * with numbers 2131954987, 2131954984, 2131954986, 2131954985.
     */
    public static int stream_ui_message_list_flag_confirmation_title = 2131954987;
    public static int stream_ui_message_list_flag_confirmation_message = 2131954984;
    public static int stream_ui_message_list_flag_confirmation_positive_button = 2131954986;
    public static int stream_ui_message_list_flag_confirmation_negative_button = 2131954985;
    public static int stream_ui_message_list_error_block_user = 2131954967;
    public static int stream_ui_message_list_error_unmute_user = 2131954982;
    public static int stream_ui_message_list_error_mute_user = 2131954977;
    /**
     * upload_progress and uploading are distinct fields with neighbouring numbers 2131954953 and
     * 2131954954; code showing upload state must pick the right one.
     */
    public static int stream_ui_message_list_attachment_upload_progress = 2131954953;
    public static int stream_ui_message_list_attachment_uploading = 2131954954;
    public static int stream_ui_message_list_attachment_more_count = 2131954951;
    public static int stream_ui_message_list_attachment_display_error = 2131954947;
    public static int stream_ui_message_list_unread_separator = 2131955028;
    public static int stream_ui_message_list_footnote_edited_at = 2131954989;
    /**
     * The message composer entries run from here to slide_to_cancel, and send_to_channel is
     * declared separately further down.
     */
    public static int stream_ui_message_composer_mode_edit = 2131954926;
    public static int stream_ui_message_composer_mode_reply = 2131954927;
    public static int stream_ui_message_composer_hold_to_record = 2131954923;
    public static int stream_ui_message_composer_sending_links_not_allowed = 2131954943;
    public static int stream_ui_message_composer_error_message_length = 2131954914;
    public static int stream_ui_message_composer_error_file_size = 2131954913;
    public static int stream_ui_message_composer_file_not_supported = 2131954915;
    public static int stream_ui_message_composer_error_attachment_count = 2131954912;
    public static int stream_ui_message_composer_files_access = 2131954916;
    public static int stream_ui_message_composer_files_allow_audio_access = 2131954917;
    public static int stream_ui_message_composer_files_allow_visual_media_access = 2131954919;
    public static int stream_ui_message_composer_files_allow_more_visual_media = 2131954918;
    public static int stream_ui_message_composer_no_files = 2131954928;
    public static int stream_ui_message_composer_gallery_access = 2131954920;
    public static int stream_ui_message_composer_camera_access = 2131954907;
    public static int stream_ui_message_composer_hint_cannot_send_message = 2131954921;
    public static int stream_ui_message_composer_mention_template = 2131954925;
    public static int stream_ui_message_composer_command_template = 2131954911;
    public static int stream_ui_message_composer_instant_commands = 2131954924;
    public static int stream_ui_message_composer_hint_normal = 2131954922;
    public static int stream_ui_message_composer_recent_files = 2131954941;
    public static int stream_ui_message_composer_slide_to_cancel = 2131954944;
    public static int stream_ui_message_list_pinned_message = 2131955008;
    public static int stream_ui_message_list_pinned_message_you = 2131955009;
    public static int stream_ui_quoted_message_poll = 2131955062;
    public static int stream_ui_message_list_error_blocked_by_moderation = 2131954968;
    public static int stream_ui_message_list_thread_footnote_thread_reply = 2131955022;
    public static int stream_ui_message_composer_send_to_channel = 2131954942;
    public static int stream_ui_attachment_gallery_count = 2131954803;
    /**
     * Poll entries start here and stop at multiple_answers_error. quoted_message_poll above is
     * named under quoted_message instead, so a prefix search for stream_ui_poll misses it.
     */
    public static int stream_ui_poll_vote_counts = 2131955061;
    public static int stream_ui_poll_results_title = 2131955057;
    public static int stream_ui_poll_action_see_all = 2131955040;
    public static int stream_ui_poll_options_title = 2131955055;
    public static int stream_ui_poll_create_a_poll_title = 2131955046;
    public static int stream_ui_poll_this_is_already_an_option = 2131955059;
    public static int stream_ui_poll_multiple_answers_error = 2131955052;
    public static int stream_ui_message_audio_reply_info = 2131954902;
    public static int stream_ui_attachment_list_recording = 2131954814;

    /**
     * Private and empty, so no instance can be created outside this class; every field is reached
     * through the class itself.
     */
    private R$string() {
    }
}
