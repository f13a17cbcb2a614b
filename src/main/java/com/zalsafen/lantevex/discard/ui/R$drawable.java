/*
 * Holds one drawable resource ID, ic_benefits_discard, and the private constructor blocks
 * instantiation.
 */
package com.zalsafen.lantevex.discard.ui;

public final class R$drawable {
    public static int ic_benefits_discard = 2131231425;

    private R$drawable() {
    }
}
