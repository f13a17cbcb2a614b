/*
 * Holds IDs of quantity strings, which Resources.getQuantityString resolves together with a count
 * to pick the matching plural form.
 */
package io.getstream.chat.android.compose;

public final class R$plurals {
  private R$plurals() {
  }

  public static int stream_compose_message_list_thread_footnote = 0x7f110031;

  public static int stream_compose_message_list_thread_separator = 0x7f110032;

  public static int stream_ui_message_list_semantics_message_reactions = 0x7f110039;

  public static int stream_ui_poll_action_view_comments = 0x7f11003d;
}
