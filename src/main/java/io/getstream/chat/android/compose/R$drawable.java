/*
 * Maps drawable resource names to integer IDs. Callers pass a field such as stream_compose_ic_send
 * to a loader like ContextCompat.getDrawable or Compose's painterResource to get the image. The
 * class stores only IDs, and icons, labels and status marks are all read the same way. No field
 * refers to any other, so related icons (file types, reaction states, microphone states) are
 * linked only by their names. Values rise in field order. The fields are static but not final, so
 * they are read at runtime and cannot serve as switch case labels.
 */
package io.getstream.chat.android.compose;

public final class R$drawable {
  /**
   * Private so the class serves only as a holder for static IDs and cannot be instantiated.
   */
  private R$drawable() {
  }

  /**
   * Like stream_compose_message_seen and stream_compose_message_sent at the end, this name lacks
   * the ic_ infix, so a search over stream_compose_ic_ alone misses it.
   */
  public static int stream_compose_giphy_label = 0x7f080693;

  public static int stream_compose_ic_add = 0x7f080694;

  public static int stream_compose_ic_arrow_back = 0x7f080696;

  public static int stream_compose_ic_arrow_down = 0x7f080697;

  public static int stream_compose_ic_arrow_left_black = 0x7f080698;

  public static int stream_compose_ic_attachments = 0x7f08069a;

  public static int stream_compose_ic_check_circle = 0x7f08069c;

  public static int stream_compose_ic_checkmark = 0x7f08069d;

  public static int stream_compose_ic_clear = 0x7f0806a0;

  public static int stream_compose_ic_clock = 0x7f0806a1;

  public static int stream_compose_ic_close = 0x7f0806a2;

  public static int stream_compose_ic_command = 0x7f0806a3;

  public static int stream_compose_ic_delete = 0x7f0806a5;

  public static int stream_compose_ic_download = 0x7f0806a7;

  public static int stream_compose_ic_drag_handle = 0x7f0806a8;

  public static int stream_compose_ic_edit = 0x7f0806a9;

  public static int stream_compose_ic_error = 0x7f0806aa;

  /**
   * From here to stream_compose_ic_file_zip the names carry one file kind each. Mapping a file's
   * type or extension to one of these IDs is not done in this class.
   */
  public static int stream_compose_ic_file_7z = 0x7f0806ab;

  public static int stream_compose_ic_file_aac = 0x7f0806ac;

  /**
   * stream_compose_ic_file_audio_generic, stream_compose_ic_file_video_generic and
   * stream_compose_ic_file_generic are plain IDs like their neighbours. Nothing here makes any of
   * them a fallback for an unmatched type.
   */
  public static int stream_compose_ic_file_audio_generic = 0x7f0806ae;

  public static int stream_compose_ic_file_csv = 0x7f0806af;

  public static int stream_compose_ic_file_doc = 0x7f0806b0;

  public static int stream_compose_ic_file_docx = 0x7f0806b1;

  /**
   * A separate name and ID from stream_compose_ic_download, even though both names mention
   * download.
   */
  public static int stream_compose_ic_file_download = 0x7f0806b2;

  public static int stream_compose_ic_file_generic = 0x7f0806b3;

  public static int stream_compose_ic_file_html = 0x7f0806b4;

  public static int stream_compose_ic_file_m4a = 0x7f0806b5;

  public static int stream_compose_ic_file_md = 0x7f0806b6;

  public static int stream_compose_ic_file_mov = 0x7f0806b7;

  public static int stream_compose_ic_file_mp3 = 0x7f0806b8;

  public static int stream_compose_ic_file_mp4 = 0x7f0806b9;

  public static int stream_compose_ic_file_odt = 0x7f0806ba;

  public static int stream_compose_ic_file_pdf = 0x7f0806bb;

  public static int stream_compose_ic_file_picker = 0x7f0806bc;

  public static int stream_compose_ic_file_ppt = 0x7f0806bd;

  public static int stream_compose_ic_file_pptx = 0x7f0806be;

  public static int stream_compose_ic_file_rar = 0x7f0806bf;

  public static int stream_compose_ic_file_rtf = 0x7f0806c0;

  public static int stream_compose_ic_file_tar = 0x7f0806c1;

  public static int stream_compose_ic_file_txt = 0x7f0806c3;

  public static int stream_compose_ic_file_video_generic = 0x7f0806c4;

  public static int stream_compose_ic_file_xls = 0x7f0806c5;

  public static int stream_compose_ic_file_xlsx = 0x7f0806c6;

  public static int stream_compose_ic_file_zip = 0x7f0806c7;

  public static int stream_compose_ic_gallery = 0x7f0806c9;

  public static int stream_compose_ic_giphy = 0x7f0806ca;

  public static int stream_compose_ic_image_picker = 0x7f0806cb;

  public static int stream_compose_ic_left = 0x7f0806cc;

  public static int stream_compose_ic_media_picker = 0x7f0806ce;

  public static int stream_compose_ic_mentions = 0x7f0806cf;

  public static int stream_compose_ic_menu_vertical = 0x7f0806d0;

  public static int stream_compose_ic_message_pinned = 0x7f0806d1;

  /**
   * The four mic IDs (plain, active, lock, locked) are independent fields. Which one is shown for
   * a given recording state is not decided here.
   */
  public static int stream_compose_ic_mic = 0x7f0806d2;

  public static int stream_compose_ic_mic_active = 0x7f0806d3;

  public static int stream_compose_ic_mic_lock = 0x7f0806d4;

  public static int stream_compose_ic_mic_locked = 0x7f0806d5;

  public static int stream_compose_ic_more_files = 0x7f0806d7;

  public static int stream_compose_ic_pause = 0x7f0806db;

  public static int stream_compose_ic_play = 0x7f0806e0;

  public static int stream_compose_ic_poll = 0x7f0806e1;

  /**
   * Each reaction icon has a _selected counterpart with its own ID. The pair are two unrelated
   * fields as far as this class is concerned, so the selected look comes from reading the other
   * field.
   */
  public static int stream_compose_ic_reaction_lol = 0x7f0806e2;

  public static int stream_compose_ic_reaction_lol_selected = 0x7f0806e3;

  public static int stream_compose_ic_reaction_love = 0x7f0806e4;

  public static int stream_compose_ic_reaction_love_selected = 0x7f0806e5;

  public static int stream_compose_ic_reaction_thumbs_down = 0x7f0806e6;

  public static int stream_compose_ic_reaction_thumbs_down_selected = 0x7f0806e7;

  public static int stream_compose_ic_reaction_thumbs_up = 0x7f0806e8;

  public static int stream_compose_ic_reaction_thumbs_up_selected = 0x7f0806e9;

  public static int stream_compose_ic_reaction_wut = 0x7f0806ea;

  public static int stream_compose_ic_reaction_wut_selected = 0x7f0806eb;

  public static int stream_compose_ic_reply = 0x7f0806ec;

  public static int stream_compose_ic_send = 0x7f0806ef;

  public static int stream_compose_ic_share = 0x7f0806f0;

  public static int stream_compose_ic_show_in_chat = 0x7f0806f1;

  public static int stream_compose_ic_stop_circle = 0x7f0806f2;

  public static int stream_compose_ic_thread = 0x7f0806f3;

  public static int stream_compose_ic_video = 0x7f0806f9;

  public static int stream_compose_ic_visible_to_you = 0x7f0806fa;

  /**
   * stream_compose_message_seen and stream_compose_message_sent lack the ic_ infix used by most
   * names here, so a prefix search over stream_compose_ic_ misses them.
   */
  public static int stream_compose_message_seen = 0x7f0806fb;

  public static int stream_compose_message_sent = 0x7f0806fc;
}
