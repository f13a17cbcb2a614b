/*
 * Holds the layout resource ID that ActivityUserDiscardedPropertiesBinding inflates.
 */
package com.zalsafen.lantevex.discard.ui;

public final class R$layout {
    public static int activity_user_discarded_properties = 2131558442;

    private R$layout() {
    }
}
