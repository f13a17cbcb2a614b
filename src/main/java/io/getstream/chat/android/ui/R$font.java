/*
 * Holds two named int values and forbids instances of the class.
 */
package io.getstream.chat.android.ui;

public final class R$font {
  public static int stream_roboto_bold = 0x7f090019;

  public static int stream_roboto_medium = 0x7f09001a;

  private R$font() {
  }
}
