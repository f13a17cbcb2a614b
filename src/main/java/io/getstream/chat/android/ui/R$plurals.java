/*
 * Holds six public static, non-final ints in a final, non-instantiable class; the values share
 * 0x7f11 in their upper half and rise with the names.
 */
package io.getstream.chat.android.ui;

public final class R$plurals {
    private R$plurals() {}

    public static int stream_ui_message_list_header_member_count = 0x7f110036;
    public static int stream_ui_message_list_header_typing_users = 0x7f110037;
    public static int stream_ui_message_list_message_reactions = 0x7f110038;
    public static int stream_ui_message_list_thread_footnote = 0x7f11003a;
    public static int stream_ui_message_list_thread_separator = 0x7f11003c;
    public static int stream_ui_search_results_count = 0x7f11003e;
}
