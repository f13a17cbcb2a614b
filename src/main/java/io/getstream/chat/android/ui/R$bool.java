/*
 * Holds one named int value and forbids instances of the class.
 */
package io.getstream.chat.android.ui;

public final class R$bool {
  public static int stream_ui_audio_record_player_file_icon_container_visible = 0x7f050014;

  private R$bool() {
  }
}
