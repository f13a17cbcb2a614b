/*
 * Holds int drawable resource ids for this module, looked up by field name.
 */
package com.zalsafen.lantevex.additionalservices;

public final class R$drawable {
    public static int ic_anyvan = 2131231403;
    public static int ic_digi_fiber = 2131231475;
    public static int ic_lantevex_seguros = 2131231530;

    private R$drawable() {
    }
}
