/*
 * Holds 96 public static int fields named for icons, shapes, backgrounds and placeholders, each
 * with a distinct value whose upper half is 0x7f08, and a private constructor that stops
 * instantiation. Values increase in the character-code order of the names, with gaps, so no
 * field's value can be derived from its neighbours. The fields are not final: callers read them at
 * run time instead of inlining them, and a write from any code changes what every later reader
 * sees.
 */
package io.getstream.chat.android.ui;

public final class R$drawable {
  public static int stream_ui_arrow_left = 0x7f080704;

  public static int stream_ui_attachment_permission_camera = 0x7f080709;

  public static int stream_ui_attachment_permission_file = 0x7f08070a;

  public static int stream_ui_attachment_permission_media = 0x7f08070b;

  public static int stream_ui_attachment_poll = 0x7f08070c;

  public static int stream_ui_badge_bg = 0x7f08070e;

  public static int stream_ui_bg_gradient = 0x7f08070f;

  public static int stream_ui_circle_blue = 0x7f080711;

  public static int stream_ui_cooldown_badge_background = 0x7f080715;

  public static int stream_ui_divider = 0x7f080718;

  public static int stream_ui_giphy_label = 0x7f08071a;

  public static int stream_ui_ic_arrow_curve_left_grey = 0x7f08071d;

  public static int stream_ui_ic_attach = 0x7f08071e;

  public static int stream_ui_ic_check_double = 0x7f080723;

  public static int stream_ui_ic_check_single = 0x7f080724;

  public static int stream_ui_ic_clear = 0x7f080725;

  public static int stream_ui_ic_clock = 0x7f080726;

  public static int stream_ui_ic_command = 0x7f080729;

  public static int stream_ui_ic_command_blue = 0x7f08072a;

  public static int stream_ui_ic_copy = 0x7f08072d;

  public static int stream_ui_ic_delete = 0x7f08072e;

  public static int stream_ui_ic_down = 0x7f080730;

  public static int stream_ui_ic_download = 0x7f080731;

  public static int stream_ui_ic_edit = 0x7f080732;

  /**
   * stream_ui_ic_file (0x7f080733) comes before every stream_ui_ic_file_ variant, because a name
   * that is a prefix of another sorts first.
   */
  public static int stream_ui_ic_file = 0x7f080733;

  /**
   * The digit 7 (0x37) sorts before any lowercase letter, so file_7z (0x7f080734) comes ahead of
   * file_aac (0x7f080735).
   */
  public static int stream_ui_ic_file_7z = 0x7f080734;

  public static int stream_ui_ic_file_aac = 0x7f080735;

  public static int stream_ui_ic_file_audio_generic = 0x7f080736;

  public static int stream_ui_ic_file_csv = 0x7f080737;

  public static int stream_ui_ic_file_doc = 0x7f080738;

  public static int stream_ui_ic_file_docx = 0x7f080739;

  public static int stream_ui_ic_file_html = 0x7f08073a;

  public static int stream_ui_ic_file_m4a = 0x7f08073b;

  /**
   * file_manager (0x7f08073c) is followed by file_md (0x7f08073e), since a comes before d at the
   * second letter. No field holds 0x7f08073d.
   */
  public static int stream_ui_ic_file_manager = 0x7f08073c;

  public static int stream_ui_ic_file_md = 0x7f08073e;

  public static int stream_ui_ic_file_mov = 0x7f08073f;

  /**
   * file_mp3 (0x7f080740) and file_mp4 (0x7f080741) differ only in their last digit, and the lower
   * digit takes the lower value.
   */
  public static int stream_ui_ic_file_mp3 = 0x7f080740;

  public static int stream_ui_ic_file_mp4 = 0x7f080741;

  public static int stream_ui_ic_file_odt = 0x7f080742;

  public static int stream_ui_ic_file_pdf = 0x7f080743;

  public static int stream_ui_ic_file_ppt = 0x7f080744;

  public static int stream_ui_ic_file_pptx = 0x7f080745;

  public static int stream_ui_ic_file_rar = 0x7f080746;

  public static int stream_ui_ic_file_rtf = 0x7f080747;

  public static int stream_ui_ic_file_tar = 0x7f080748;

  public static int stream_ui_ic_file_txt = 0x7f080749;

  public static int stream_ui_ic_file_video_generic = 0x7f08074a;

  public static int stream_ui_ic_file_xls = 0x7f08074b;

  public static int stream_ui_ic_file_xlsx = 0x7f08074c;

  public static int stream_ui_ic_file_zip = 0x7f08074d;

  public static int stream_ui_ic_flag = 0x7f080750;

  public static int stream_ui_ic_giphy = 0x7f080751;

  public static int stream_ui_ic_icon_download = 0x7f080753;

  public static int stream_ui_ic_icon_eye_off = 0x7f080754;

  public static int stream_ui_ic_leave_group = 0x7f080755;

  public static int stream_ui_ic_mark_as_unread = 0x7f080756;

  public static int stream_ui_ic_mention = 0x7f080757;

  /**
   * ic_mic (0x7f080759), ic_mic_lock (0x7f08075a) and ic_mic_locked (0x7f08075b) show the prefix
   * rule twice in a row.
   */
  public static int stream_ui_ic_mic = 0x7f080759;

  public static int stream_ui_ic_mic_lock = 0x7f08075a;

  public static int stream_ui_ic_mic_locked = 0x7f08075b;

  public static int stream_ui_ic_more = 0x7f08075c;

  public static int stream_ui_ic_mute_black = 0x7f08075e;

  public static int stream_ui_ic_next = 0x7f08075f;

  public static int stream_ui_ic_pause = 0x7f080760;

  public static int stream_ui_ic_pen = 0x7f080761;

  public static int stream_ui_ic_pin = 0x7f080762;

  public static int stream_ui_ic_play = 0x7f080764;

  /**
   * The five ic_reaction_ fields run without gaps from 0x7f080767 to 0x7f08076b in letter order:
   * lol, love, thumbs_down, thumbs_up, wut.
   */
  public static int stream_ui_ic_reaction_lol = 0x7f080767;

  public static int stream_ui_ic_reaction_love = 0x7f080768;

  public static int stream_ui_ic_reaction_thumbs_down = 0x7f080769;

  public static int stream_ui_ic_reaction_thumbs_up = 0x7f08076a;

  public static int stream_ui_ic_reaction_wut = 0x7f08076b;

  public static int stream_ui_ic_search = 0x7f08076c;

  public static int stream_ui_ic_search_empty = 0x7f08076d;

  public static int stream_ui_ic_send = 0x7f08076e;

  public static int stream_ui_ic_send_message = 0x7f08076f;

  public static int stream_ui_ic_share = 0x7f080770;

  public static int stream_ui_ic_show_in_chat = 0x7f080771;

  public static int stream_ui_ic_single_user = 0x7f080772;

  public static int stream_ui_ic_thread_reply = 0x7f080775;

  public static int stream_ui_ic_unpin = 0x7f08077a;

  public static int stream_ui_ic_video = 0x7f08077c;

  public static int stream_ui_ic_warning = 0x7f08077d;

  public static int stream_ui_literal_white_shape_16dp_corners = 0x7f08077f;

  public static int stream_ui_message_composer_audio_record_hold_background = 0x7f080780;

  public static int stream_ui_message_composer_audio_record_mic_background = 0x7f080781;

  /**
   * picture_placeholder (0x7f080783) sorts before placeholder (0x7f080784) because pi precedes pl.
   * Only a shared prefix, not a shared suffix, puts the shorter name first.
   */
  public static int stream_ui_picture_placeholder = 0x7f080783;

  public static int stream_ui_placeholder = 0x7f080784;

  public static int stream_ui_poll_option_selector = 0x7f080786;

  public static int stream_ui_rotating_indeterminate_progress_gradient = 0x7f080787;

  public static int stream_ui_round_bottom_sheet = 0x7f080788;

  public static int stream_ui_shape_edit_text_round = 0x7f08078c;

  public static int stream_ui_shape_scroll_button_badge = 0x7f08078d;

  public static int stream_ui_shape_search_view_background = 0x7f08078e;

  /**
   * share_rectangle (0x7f080792) follows the shape_ fields because r comes after p at the fourth
   * letter.
   */
  public static int stream_ui_share_rectangle = 0x7f080792;

  public static int stream_ui_white_shape_circular = 0x7f080796;

  /**
   * The constructor is private, so no outside code can make an instance. The fields are set when
   * the class is first initialized, which happens on the first access to any of them.
   */
  private R$drawable() {
  }
}
