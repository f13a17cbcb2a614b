/*
 * Maps color resource names to integer IDs. Android's resource lookups take these IDs in place of
 * the colors themselves. The class holds no color values: a caller passes a field such as
 * stream_compose_primary_accent to a lookup such as ContextCompat.getColor and gets the color
 * back. Most names come as a plain and a _dark pair, and each member of a pair is its own ID, so
 * the choice between them is left to whoever reads the field. The fields are static but not final,
 * so Java reads them at runtime instead of inlining them, and they cannot be switch case labels.
 */
package io.getstream.chat.android.compose;

public final class R$color {
  /**
   * Private and empty, so the class is only a namespace for its static IDs and is never
   * instantiated.
   */
  private R$color() {
  }

  public static int stream_compose_app_background = 0x7f06067f;

  public static int stream_compose_app_background_dark = 0x7f060680;

  public static int stream_compose_bars_background = 0x7f060687;

  public static int stream_compose_bars_background_dark = 0x7f060688;

  /**
   * stream_compose_black_85, stream_compose_grey_gainsboro and stream_compose_white_85 have no
   * _dark partner, so one ID serves whatever theme a caller targets.
   */
  public static int stream_compose_black_85 = 0x7f06068b;

  public static int stream_compose_borders = 0x7f06068d;

  public static int stream_compose_borders_dark = 0x7f06068e;

  public static int stream_compose_disabled = 0x7f06068f;

  public static int stream_compose_disabled_dark = 0x7f060690;

  public static int stream_compose_error_accent = 0x7f060691;

  public static int stream_compose_error_accent_dark = 0x7f060692;

  public static int stream_compose_grey_gainsboro = 0x7f060694;

  public static int stream_compose_highlight = 0x7f060696;

  public static int stream_compose_highlight_dark = 0x7f060697;

  public static int stream_compose_info_accent = 0x7f060698;

  public static int stream_compose_info_accent_dark = 0x7f060699;

  public static int stream_compose_input_background = 0x7f06069a;

  public static int stream_compose_input_background_dark = 0x7f06069b;

  public static int stream_compose_link_background = 0x7f06069c;

  public static int stream_compose_link_background_dark = 0x7f06069d;

  /**
   * The overlay_dark name already contains dark, so its partner ends in _dark_dark; the trailing
   * suffix, not the word inside the name, marks the pairing.
   */
  public static int stream_compose_overlay_dark = 0x7f06069e;

  public static int stream_compose_overlay_dark_dark = 0x7f06069f;

  public static int stream_compose_overlay_regular = 0x7f0606a0;

  public static int stream_compose_overlay_regular_dark = 0x7f0606a1;

  public static int stream_compose_primary_accent = 0x7f0606a2;

  public static int stream_compose_primary_accent_dark = 0x7f0606a3;

  public static int stream_compose_show_more_overlay = 0x7f0606a4;

  public static int stream_compose_show_more_overlay_dark = 0x7f0606a5;

  public static int stream_compose_show_more_text = 0x7f0606a6;

  public static int stream_compose_show_more_text_dark = 0x7f0606a7;

  public static int stream_compose_text_high_emphasis = 0x7f0606a8;

  public static int stream_compose_text_high_emphasis_dark = 0x7f0606a9;

  /**
   * The _inverse entry forms its own plain and _dark pair, separate from
   * stream_compose_text_high_emphasis and its partner.
   */
  public static int stream_compose_text_high_emphasis_inverse = 0x7f0606aa;

  public static int stream_compose_text_high_emphasis_inverse_dark = 0x7f0606ab;

  public static int stream_compose_text_low_emphasis = 0x7f0606ac;

  public static int stream_compose_text_low_emphasis_dark = 0x7f0606ad;

  public static int stream_compose_white_85 = 0x7f0606af;
}
