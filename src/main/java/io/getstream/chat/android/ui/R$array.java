/*
 * Holds one named int value; the private constructor blocks instances.
 */
package io.getstream.chat.android.ui;

public final class R$array {
  public static int stream_ui_avatar_gradient_colors = 0x7f03000e;

  private R$array() {
  }
}
