/*
 * Holds twenty-eight public static int fields named for colors and shades, each with its own hex
 * value, and blocks instances with a private constructor. Because the fields lack final, they are
 * not constant expressions. Code that reads them sees the current value at run time, and they
 * cannot serve as switch case labels.
 */
package io.getstream.chat.android.ui;

public final class R$color {
  public static int stream_ui_accent_blue = 0x7f0606b4;

  public static int stream_ui_accent_green = 0x7f0606b5;

  public static int stream_ui_accent_red = 0x7f0606b6;

  public static int stream_ui_attachment_tab_button = 0x7f0606b8;

  public static int stream_ui_audio_record_player_duration_text_color = 0x7f0606b9;

  public static int stream_ui_audio_record_player_speed_text_color = 0x7f0606ba;

  public static int stream_ui_black = 0x7f0606c4;

  public static int stream_ui_blue_alice = 0x7f0606c7;

  public static int stream_ui_border = 0x7f0606c8;

  /**
   * A shorter name sorts first, so stream_ui_grey (0x7f0606ce) sits just below
   * stream_ui_grey_gainsboro (0x7f0606cf). Values rise in this character-code order through the
   * whole class.
   */
  public static int stream_ui_grey = 0x7f0606ce;

  public static int stream_ui_grey_gainsboro = 0x7f0606cf;

  public static int stream_ui_grey_whisper = 0x7f0606d0;

  public static int stream_ui_highlight = 0x7f0606d1;

  public static int stream_ui_icon_button_background_selector = 0x7f0606d3;

  public static int stream_ui_literal_black = 0x7f0606d4;

  public static int stream_ui_literal_transparent = 0x7f0606d5;

  public static int stream_ui_literal_white = 0x7f0606d6;

  public static int stream_ui_message_list_image_attachment_background = 0x7f0606d7;

  public static int stream_ui_overlay = 0x7f0606d9;

  public static int stream_ui_overlay_dark = 0x7f0606da;

  public static int stream_ui_text_color_hint = 0x7f0606dc;

  public static int stream_ui_text_color_primary = 0x7f0606dd;

  public static int stream_ui_text_color_secondary = 0x7f0606de;

  public static int stream_ui_unread_label_background_color = 0x7f0606df;

  public static int stream_ui_unread_label_text_color = 0x7f0606e0;

  public static int stream_ui_white = 0x7f0606e1;

  public static int stream_ui_white_smoke = 0x7f0606e2;

  public static int stream_ui_white_snow = 0x7f0606e3;

  private R$color() {
  }
}
