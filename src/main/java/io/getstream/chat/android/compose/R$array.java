/*
 * Holds the integer ID of one array resource, read through a static field.
 */
package io.getstream.chat.android.compose;

public final class R$array {
  private R$array() {
  }

  public static int stream_compose_avatar_gradient_colors = 0x7f03000d;
}
