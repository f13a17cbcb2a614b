/*
 * Holds 109 public static int fields named for sizes, margins, paddings, radii and offsets, plus a
 * private constructor that stops instantiation. The values rise strictly in the order the names
 * sort by character code. Every value has the upper half 0x7f07, so none equals a value in the
 * other classes here, whose upper halves differ. The fields are not final, so readers fetch the
 * current value at run time, and a reassignment by any code is seen by every later reader.
 */
package io.getstream.chat.android.ui;

public final class R$dimen {
  /**
   * The camelCase names sort before the stream_ui_ names because U (0x55) comes before the
   * underscore (0x5f). That is why these five values, 0x7f0705a0 to 0x7f0705a4, are the lowest in
   * the class.
   */
  public static int streamUiQuotedFileAttachmentViewHeight = 0x7f0705a0;

  public static int streamUiQuotedFileAttachmentViewWidth = 0x7f0705a1;

  public static int streamUiQuotedImageAttachmentImageRadius = 0x7f0705a2;

  public static int streamUiQuotedImageAttachmentViewHeight = 0x7f0705a3;

  public static int streamUiQuotedImageAttachmentViewWidth = 0x7f0705a4;

  /**
   * The numbering jumps here from 0x7f0705a4 to 0x7f0705b1, so neighbouring fields need not hold
   * consecutive values, and code must not work out one field's value from the next.
   */
  public static int stream_ui_audio_record_player_duration_text_size = 0x7f0705b1;

  public static int stream_ui_audio_record_player_duration_text_view_height = 0x7f0705b2;

  public static int stream_ui_audio_record_player_duration_text_view_margin_start = 0x7f0705b3;

  public static int stream_ui_audio_record_player_duration_text_view_width = 0x7f0705b4;

  public static int stream_ui_audio_record_player_file_icon_container_width = 0x7f0705b5;

  public static int stream_ui_audio_record_player_height = 0x7f0705b6;

  public static int stream_ui_audio_record_player_padding_bottom = 0x7f0705b7;

  public static int stream_ui_audio_record_player_padding_end = 0x7f0705b8;

  public static int stream_ui_audio_record_player_padding_start = 0x7f0705b9;

  public static int stream_ui_audio_record_player_padding_top = 0x7f0705ba;

  public static int stream_ui_audio_record_player_playback_button_elevation = 0x7f0705bb;

  public static int stream_ui_audio_record_player_playback_button_height = 0x7f0705bc;

  public static int stream_ui_audio_record_player_playback_button_padding = 0x7f0705bd;

  public static int stream_ui_audio_record_player_playback_button_width = 0x7f0705be;

  public static int stream_ui_audio_record_player_playback_progress_container_height = 0x7f0705bf;

  public static int stream_ui_audio_record_player_playback_progress_container_width = 0x7f0705c0;

  public static int stream_ui_audio_record_player_progress_bar_height = 0x7f0705c1;

  public static int stream_ui_audio_record_player_progress_bar_width = 0x7f0705c2;

  public static int stream_ui_audio_record_player_scrubber_width_default = 0x7f0705c3;

  public static int stream_ui_audio_record_player_scrubber_width_pressed = 0x7f0705c4;

  public static int stream_ui_audio_record_player_speed_button_elevation = 0x7f0705c5;

  public static int stream_ui_audio_record_player_speed_button_height = 0x7f0705c6;

  public static int stream_ui_audio_record_player_speed_button_width = 0x7f0705c7;

  public static int stream_ui_audio_record_player_speed_text_size = 0x7f0705c8;

  public static int stream_ui_audio_record_player_wave_bar_height = 0x7f0705c9;

  public static int stream_ui_audio_record_player_wave_bar_margin_start = 0x7f0705ca;

  /**
   * stream_ui_avatar_border_width (0x7f0705cb) follows
   * stream_ui_audio_record_player_wave_bar_margin_start (0x7f0705ca) because av sorts after au.
   */
  public static int stream_ui_avatar_border_width = 0x7f0705cb;

  public static int stream_ui_avatar_initials = 0x7f0705cc;

  public static int stream_ui_channel_item_message = 0x7f0705db;

  public static int stream_ui_channel_item_message_date = 0x7f0705dc;

  /**
   * This value, 0x7f0705de, falls after channel_item_message_date (0x7f0705dc) and before
   * channel_list_item_height (0x7f0705df), since m < t and item < list. No field here holds
   * 0x7f0705dd.
   */
  public static int stream_ui_channel_item_title = 0x7f0705de;

  public static int stream_ui_channel_list_item_height = 0x7f0705df;

  public static int stream_ui_channel_list_item_margin_end = 0x7f0705e1;

  public static int stream_ui_channel_list_item_margin_start = 0x7f0705e2;

  public static int stream_ui_channel_list_item_option_icon_width = 0x7f0705e3;

  public static int stream_ui_channel_list_item_title_margin_start = 0x7f0705e4;

  public static int stream_ui_channel_list_item_vertical_spacer_height = 0x7f0705e5;

  public static int stream_ui_channel_list_item_vertical_spacer_position = 0x7f0705e6;

  public static int stream_ui_channel_list_search_margin_bottom = 0x7f0705e7;

  public static int stream_ui_channel_list_search_margin_end = 0x7f0705e8;

  public static int stream_ui_channel_list_search_margin_start = 0x7f0705e9;

  public static int stream_ui_channel_list_search_margin_top = 0x7f0705ea;

  public static int stream_ui_edit_reactions_bubble_height = 0x7f0705ef;

  public static int stream_ui_edit_reactions_bubble_radius = 0x7f0705f0;

  public static int stream_ui_edit_reactions_horizontal_offset = 0x7f0705f1;

  public static int stream_ui_edit_reactions_horizontal_padding = 0x7f0705f2;

  public static int stream_ui_edit_reactions_item_size = 0x7f0705f3;

  public static int stream_ui_edit_reactions_large_tail_bubble_cy_offset = 0x7f0705f4;

  public static int stream_ui_edit_reactions_large_tail_bubble_offset = 0x7f0705f5;

  public static int stream_ui_edit_reactions_large_tail_bubble_radius = 0x7f0705f6;

  public static int stream_ui_edit_reactions_small_tail_bubble_cy_offset = 0x7f0705f7;

  public static int stream_ui_edit_reactions_small_tail_bubble_offset = 0x7f0705f8;

  public static int stream_ui_edit_reactions_small_tail_bubble_radius = 0x7f0705f9;

  public static int stream_ui_edit_reactions_vertical_padding = 0x7f0705fb;

  /**
   * This field comes after the whole stream_ui_edit_reactions_ group because l follows d at the
   * second letter of elevation versus edit.
   */
  public static int stream_ui_elevation_small = 0x7f0705fd;

  public static int stream_ui_group_avatar_initials = 0x7f0705fe;

  public static int stream_ui_message_composer_center_content_height = 0x7f070604;

  public static int stream_ui_message_image_attachment_more_count_text_size = 0x7f07061e;

  public static int stream_ui_message_pin_indicator_icon_size = 0x7f07061f;

  /**
   * None of these fields is final, so a switch cannot use them as case labels. Use if checks with
   * == instead.
   */
  public static int stream_ui_message_viewholder_avatar_missing_margin = 0x7f070628;

  public static int stream_ui_scroll_button_unread_badge_text_size = 0x7f070630;

  public static int stream_ui_search_input_height = 0x7f070632;

  public static int stream_ui_search_input_icon_clear_height = 0x7f070633;

  public static int stream_ui_search_input_icon_clear_margin_end = 0x7f070634;

  public static int stream_ui_search_input_icon_clear_width = 0x7f070635;

  public static int stream_ui_search_input_icon_search_height = 0x7f070636;

  public static int stream_ui_search_input_icon_search_margin_start = 0x7f070637;

  public static int stream_ui_search_input_icon_search_width = 0x7f070638;

  public static int stream_ui_search_input_text_margin_end = 0x7f070639;

  public static int stream_ui_search_input_text_margin_start = 0x7f07063a;

  public static int stream_ui_search_result_item_margin_end = 0x7f07063c;

  public static int stream_ui_search_result_item_margin_start = 0x7f07063d;

  public static int stream_ui_search_result_item_title_margin_start = 0x7f07063f;

  public static int stream_ui_search_result_item_vertical_spacer_height = 0x7f070640;

  public static int stream_ui_search_result_item_vertical_spacer_position = 0x7f070641;

  public static int stream_ui_search_result_list_item_height = 0x7f070642;

  /**
   * 0x7f070643 lies between the search_result_ values and the single_reaction_view_ values,
   * because sel sorts after sea and before sin.
   */
  public static int stream_ui_selected_attachment_corner_radius = 0x7f070643;

  public static int stream_ui_single_reaction_view_bubble_height = 0x7f070645;

  public static int stream_ui_single_reaction_view_bubble_radius = 0x7f070646;

  public static int stream_ui_single_reaction_view_large_tail_bubble_cy = 0x7f070647;

  public static int stream_ui_single_reaction_view_large_tail_bubble_offset = 0x7f070648;

  public static int stream_ui_single_reaction_view_large_tail_bubble_radius = 0x7f070649;

  public static int stream_ui_single_reaction_view_small_tail_bubble_cy = 0x7f07064a;

  public static int stream_ui_single_reaction_view_small_tail_bubble_offset = 0x7f07064b;

  public static int stream_ui_single_reaction_view_small_tail_bubble_radius = 0x7f07064c;

  public static int stream_ui_single_reaction_view_total_height = 0x7f07064d;

  public static int stream_ui_spacing_medium = 0x7f07064f;

  public static int stream_ui_spacing_small = 0x7f070650;

  public static int stream_ui_text_large = 0x7f070653;

  public static int stream_ui_text_medium = 0x7f070654;

  /**
   * text_size_input (0x7f070655) comes before text_small (0x7f070656) because the fourth letters
   * differ, i before m, even though small is the shorter word.
   */
  public static int stream_ui_text_size_input = 0x7f070655;

  public static int stream_ui_text_small = 0x7f070656;

  public static int stream_ui_view_reactions_bubble_height = 0x7f070657;

  public static int stream_ui_view_reactions_bubble_radius = 0x7f070658;

  public static int stream_ui_view_reactions_horizontal_padding = 0x7f070659;

  public static int stream_ui_view_reactions_item_size = 0x7f07065a;

  public static int stream_ui_view_reactions_large_tail_bubble_cy = 0x7f07065b;

  public static int stream_ui_view_reactions_large_tail_bubble_offset = 0x7f07065c;

  public static int stream_ui_view_reactions_large_tail_bubble_radius = 0x7f07065d;

  public static int stream_ui_view_reactions_small_tail_bubble_cy = 0x7f07065e;

  public static int stream_ui_view_reactions_small_tail_bubble_offset = 0x7f07065f;

  public static int stream_ui_view_reactions_small_tail_bubble_radius = 0x7f070660;

  /**
   * total_height (0x7f070661) comes before vertical_padding (0x7f070662) because t < v. That makes
   * vertical_padding the largest value in the class.
   */
  public static int stream_ui_view_reactions_total_height = 0x7f070661;

  public static int stream_ui_view_reactions_vertical_padding = 0x7f070662;

  /**
   * The constructor is private, so code outside the class cannot create an instance. Every use
   * goes through the static fields, which get their values when the class is first initialized.
   */
  private R$dimen() {
  }
}
