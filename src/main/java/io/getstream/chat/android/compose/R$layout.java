/*
 * Holds the ID of one layout resource, passed to LayoutInflater to inflate it.
 */
package io.getstream.chat.android.compose;

public final class R$layout {
  private R$layout() {
  }

  public static int stream_compose_player_view = 0x7f0d026f;
}
