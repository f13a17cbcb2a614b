/*
 * Maps string resource names to integer IDs. The text lives in the app's string resources and is
 * fetched by passing a field to Context.getString or Compose's stringResource, which return the
 * entry for the current locale. Names from two families, stream_compose_ and stream_ui_, sit in
 * one class within one ascending run of IDs, so a caller reaches either family through this single
 * type. As in the other resource classes here, the fields are static but not final. They are read
 * at runtime instead of being inlined, and a write to one would change what every later reader
 * resolves.
 */
package io.getstream.chat.android.compose;

public final class R$string {
  /**
   * Private so the class cannot be instantiated; all access goes through its static fields.
   */
  private R$string() {
  }

  public static int stream_compose_add_answer = 0x7f130bc4;

  public static int stream_compose_also_sent_to_channel = 0x7f130bc5;

  public static int stream_compose_attachment_gallery_share = 0x7f130bc6;

  public static int stream_compose_attachments = 0x7f130bc7;

  public static int stream_compose_audio_recording_preview = 0x7f130bc8;

  public static int stream_compose_cancel = 0x7f130bca;

  public static int stream_compose_cannot_send_messages_label = 0x7f130bcb;

  public static int stream_compose_capture_option = 0x7f130bcc;

  public static int stream_compose_cd_message_input = 0x7f130bce;

  public static int stream_compose_cd_message_item = 0x7f130bcf;

  public static int stream_compose_cd_play_button = 0x7f130bd0;

  public static int stream_compose_cd_record_audio_message = 0x7f130bd1;

  public static int stream_compose_confirm = 0x7f130bd7;

  public static int stream_compose_disconnected = 0x7f130bdc;

  public static int stream_compose_dismiss = 0x7f130bdd;

  public static int stream_compose_download = 0x7f130bde;

  public static int stream_compose_edit_answer = 0x7f130bdf;

  public static int stream_compose_edit_message = 0x7f130be0;

  public static int stream_compose_files_option = 0x7f130be1;

  public static int stream_compose_grant_permission = 0x7f130be6;

  public static int stream_compose_image_options = 0x7f130be7;

  public static int stream_compose_image_order = 0x7f130be8;

  public static int stream_compose_image_preview_photos = 0x7f130bea;

  public static int stream_compose_image_preview_share = 0x7f130bed;

  public static int stream_compose_images_option = 0x7f130bef;

  /**
   * The stream_compose_media_gallery_ entries up to the share_large_file pair are consecutive
   * fields.
   */
  public static int stream_compose_media_gallery_preview_could_not_share_attachment = 0x7f130bf2;

  public static int stream_compose_media_gallery_preview_delete = 0x7f130bf3;

  public static int stream_compose_media_gallery_preview_preparing = 0x7f130bf6;

  public static int stream_compose_media_gallery_preview_reply = 0x7f130bf7;

  public static int stream_compose_media_gallery_preview_save_image = 0x7f130bf8;

  public static int stream_compose_media_gallery_preview_show_in_chat = 0x7f130bfa;

  /**
   * The share_large_file prompt has a separate message ID and title ID rather than one combined
   * string, so showing the prompt takes two lookups.
   */
  public static int stream_compose_media_gallery_share_large_file_prompt_message = 0x7f130bfb;

  public static int stream_compose_media_gallery_share_large_file_prompt_title = 0x7f130bfc;

  /**
   * If the referenced text holds format arguments, they are filled by getString(id, args). The
   * field carries only the ID and no format information.
   */
  public static int stream_compose_message_composer_command_template = 0x7f130bfe;

  /**
   * The four stream_compose_message_composer_error_ IDs are distinct fields. Nothing in this class
   * ties any of them to a condition or a limit.
   */
  public static int stream_compose_message_composer_error_attachment_count = 0x7f130bff;

  public static int stream_compose_message_composer_error_file_size = 0x7f130c00;

  public static int stream_compose_message_composer_error_message_length = 0x7f130c01;

  public static int stream_compose_message_composer_error_sending_links_not_allowed = 0x7f130c02;

  public static int stream_compose_message_composer_file_not_supported = 0x7f130c03;

  public static int stream_compose_message_composer_hold_to_record = 0x7f130c04;

  public static int stream_compose_message_composer_instant_commands = 0x7f130c05;

  public static int stream_compose_message_composer_show_in_channel = 0x7f130c06;

  public static int stream_compose_message_composer_slide_to_cancel = 0x7f130c07;

  public static int stream_compose_message_deleted = 0x7f130c08;

  public static int stream_compose_message_label = 0x7f130c09;

  public static int stream_compose_message_list_empty_messages = 0x7f130c0a;

  public static int stream_compose_message_list_error_cannot_open_link = 0x7f130c0b;

  public static int stream_compose_message_list_footnote_edited = 0x7f130c0c;

  public static int stream_compose_message_list_giphy_cancel = 0x7f130c0d;

  public static int stream_compose_message_list_giphy_send = 0x7f130c0e;

  public static int stream_compose_message_list_giphy_shuffle = 0x7f130c0f;

  public static int stream_compose_message_list_giphy_title = 0x7f130c10;

  public static int stream_compose_message_list_show_original = 0x7f130c11;

  public static int stream_compose_message_list_show_translation = 0x7f130c12;

  public static int stream_compose_message_list_translated = 0x7f130c15;

  public static int stream_compose_message_list_unread_separator = 0x7f130c16;

  public static int stream_compose_message_list_unsupported_attachment = 0x7f130c17;

  public static int stream_compose_message_list_you = 0x7f130c18;

  public static int stream_compose_message_moderated = 0x7f130c19;

  public static int stream_compose_ok = 0x7f130c1d;

  public static int stream_compose_only_visible_to_you = 0x7f130c1e;

  public static int stream_compose_pinned_to_channel_by = 0x7f130c24;

  public static int stream_compose_poll_end_vote = 0x7f130c28;

  public static int stream_compose_poll_option = 0x7f130c29;

  public static int stream_compose_poll_option_description = 0x7f130c2a;

  /**
   * The four discard_dialog IDs supply title, description, confirm and cancel text as separate
   * fields, so each can be localized on its own.
   */
  public static int stream_compose_poll_option_discard_dialog_cancel = 0x7f130c2b;

  public static int stream_compose_poll_option_discard_dialog_confirm = 0x7f130c2c;

  public static int stream_compose_poll_option_discard_dialog_description = 0x7f130c2d;

  public static int stream_compose_poll_option_discard_dialog_title = 0x7f130c2e;

  /**
   * Names only the message text; this class performs no duplicate check on poll options.
   */
  public static int stream_compose_poll_option_error_duplicated = 0x7f130c2f;

  public static int stream_compose_poll_option_hint = 0x7f130c30;

  public static int stream_compose_poll_option_max_number_of_answers_hint = 0x7f130c31;

  public static int stream_compose_poll_option_switch_add_comment = 0x7f130c32;

  public static int stream_compose_poll_option_switch_anonymous_poll = 0x7f130c33;

  public static int stream_compose_poll_option_switch_multiple_answers = 0x7f130c34;

  public static int stream_compose_poll_option_switch_suggest_option = 0x7f130c35;

  public static int stream_compose_poll_option_title = 0x7f130c36;

  public static int stream_compose_poll_questions_description = 0x7f130c38;

  public static int stream_compose_poll_questions_title = 0x7f130c39;

  public static int stream_compose_poll_suggest_option = 0x7f130c3b;

  public static int stream_compose_poll_title = 0x7f130c3c;

  public static int stream_compose_poll_view_result = 0x7f130c3d;

  public static int stream_compose_quoted_message_file_tag = 0x7f130c3f;

  public static int stream_compose_quoted_message_giphy_tag = 0x7f130c40;

  public static int stream_compose_quoted_message_image_tag = 0x7f130c41;

  public static int stream_compose_quoted_message_poll = 0x7f130c42;

  public static int stream_compose_recent_files = 0x7f130c43;

  public static int stream_compose_record_audio_message = 0x7f130c44;

  /**
   * This is a plain string ID, not a plural, as is stream_compose_upload_file_count. Any count
   * goes in as a format argument instead of selecting a quantity form.
   */
  public static int stream_compose_remaining_media_attachments_count = 0x7f130c46;

  public static int stream_compose_replied_to_thread = 0x7f130c48;

  public static int stream_compose_reply_to_message = 0x7f130c4a;

  public static int stream_compose_scroll_to_bottom = 0x7f130c4c;

  public static int stream_compose_send_attachment = 0x7f130c5d;

  public static int stream_compose_send_message = 0x7f130c5e;

  public static int stream_compose_suggest_an_option = 0x7f130c62;

  public static int stream_compose_thread_reply = 0x7f130c64;

  public static int stream_compose_upload_file_count = 0x7f130c6b;

  public static int stream_compose_upload_progress = 0x7f130c6c;

  public static int stream_compose_waiting_for_network = 0x7f130c70;

  /**
   * From here to the end the names carry the stream_ui_ prefix, yet they live in this compose
   * package's class and continue its ascending ID sequence.
   */
  public static int stream_ui_back_button = 0x7f130c80;

  public static int stream_ui_location_live_message_text = 0x7f130cd1;

  public static int stream_ui_location_static_message_text = 0x7f130cd2;

  public static int stream_ui_message_composer_capture_media_take_photo = 0x7f130cdd;

  /**
   * Each permission kind (audio record, camera, storage) has separate _title and _message IDs, so
   * a caller fetches both to show one request.
   */
  public static int stream_ui_message_composer_permission_audio_record_message = 0x7f130cf1;

  public static int stream_ui_message_composer_permission_audio_record_title = 0x7f130cf2;

  public static int stream_ui_message_composer_permission_camera_message = 0x7f130cf3;

  public static int stream_ui_message_composer_permission_camera_title = 0x7f130cf4;

  public static int stream_ui_message_composer_permission_setting_message = 0x7f130cf5;

  public static int stream_ui_message_composer_permission_storage_message = 0x7f130cf6;

  public static int stream_ui_message_composer_permission_storage_title = 0x7f130cf7;

  /**
   * The three permissions_files_allow_ entries and the setting button ID are independent fields;
   * this class does not group them by permission.
   */
  public static int stream_ui_message_composer_permissions_files_allow_audio_access = 0x7f130cf8;

  public static int stream_ui_message_composer_permissions_files_allow_more_visual_media = 0x7f130cf9;

  public static int stream_ui_message_composer_permissions_files_allow_visual_media_access = 0x7f130cfa;

  public static int stream_ui_message_composer_permissions_setting_button = 0x7f130cfb;

  public static int stream_ui_message_composer_permissions_visual_media_add_more = 0x7f130cfc;

  public static int stream_ui_message_list_attachment_display_error = 0x7f130d03;

  public static int stream_ui_message_list_attachment_load_failed = 0x7f130d06;

  public static int stream_ui_message_list_message_deleted = 0x7f130d3d;

  public static int stream_ui_message_list_semantics_message_attachment_image = 0x7f130d44;

  public static int stream_ui_message_list_semantics_message_attachment_video = 0x7f130d45;

  public static int stream_ui_message_list_semantics_message_attachments = 0x7f130d46;

  /**
   * stream_ui_message_list_semantics_message_status_read and its _read_by counterpart are separate
   * IDs; this class does not choose between them.
   */
  public static int stream_ui_message_list_semantics_message_status_pending = 0x7f130d47;

  public static int stream_ui_message_list_semantics_message_status_read = 0x7f130d48;

  public static int stream_ui_message_list_semantics_message_status_read_by = 0x7f130d49;

  public static int stream_ui_message_list_semantics_message_status_sent = 0x7f130d4a;

  /**
   * The video display error is a different ID from
   * stream_ui_message_list_attachment_display_error, so each has its own text.
   */
  public static int stream_ui_message_list_video_display_error = 0x7f130d55;

  public static int stream_ui_poll_action_see_all = 0x7f130d60;

  /**
   * The last and highest ID in the class; like every field here, it is an ordinary mutable static
   * int.
   */
  public static int stream_ui_poll_multiple_answers_error = 0x7f130d6c;
}
