/*
 * Holds the int string resource id for the advertising disclaimer.
 */
package com.zalsafen.lantevex.advertisingui;

public final class R$string {
    public static int ad_disclaimer = 2131951753;

    private R$string() {
    }
}
