/*
 * Holds one plurals resource ID, a string whose wording is picked by a quantity.
 */
package com.zalsafen.lantevex.discard.ui;

public final class R$plurals {
    public static int discarded_properties_user_counter = 2131820551;

    private R$plurals() {
    }
}
