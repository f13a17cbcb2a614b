/*
 * Maps two success-message string names to resource IDs; send_message_success_body holds the same
 * number as in contact.ui.
 */
package com.zalsafen.lantevex.contact.view.installed;

public final class R$string {
    public static int send_message_success_body = 2131954533;
    public static int send_message_success_favorite_added_body = 2131954535;

    private R$string() {
    }
}
