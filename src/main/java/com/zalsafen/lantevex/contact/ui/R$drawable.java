/*
 * Static integer fields map drawable names to resource IDs for this package; the private
 * constructor blocks instantiation.
 */
package com.zalsafen.lantevex.contact.ui;

public final class R$drawable {
    public static int ic_icons_bold_lock_1 = 2131231653;
    public static int ic_icons_bold_small = 2131231688;
    public static int ic_info = 2131231714;
    public static int icon_error_colored_m = 2131232013;
    public static int view_off = 2131232689;
    public static int view_on = 2131232690;

    private R$drawable() {
    }
}
