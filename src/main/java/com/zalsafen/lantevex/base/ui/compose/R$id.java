/*
 * Holds the int view id for the remove confirmation compose dialog.
 */
package com.zalsafen.lantevex.base.ui.compose;

public final class R$id {
    public static int removeConfirmationComposeDialog = 2131363596;

    private R$id() {
    }
}
