/*
 * Single public static, non-final int in a final, non-instantiable class.
 */
package io.getstream.chat.android.ui;

public final class R$menu {
    private R$menu() {}

    public static int stream_ui_create_poll_menu = 0x7f0f0009;
}
