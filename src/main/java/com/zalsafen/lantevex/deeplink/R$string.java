/*
 * Holds one string resource ID, deep_link_generic_error, and the private constructor blocks
 * instantiation.
 */
package com.zalsafen.lantevex.deeplink;

public final class R$string {
    public static int deep_link_generic_error = 2131952213;

    private R$string() {
    }
}
