/*
 * Holds int drawable resource ids shared by the compose UI module. Each field names one drawable
 * and is passed where a drawable resource id is expected.
 */
package com.zalsafen.lantevex.base.ui.compose;

public final class R$drawable {
    public static int ic_arrow_down = 2131231406;
    public static int ic_icons_bold_filters = 2131231639;
    public static int ic_icons_bold_pin = 2131231672;
    public static int ic_icons_bold_sort_2 = 2131231689;
    public static int ic_information_circle = 2131231715;
    public static int ic_remove = 2131231938;
    public static int ic_wifi_signal = 2131231993;

    private R$drawable() {
    }
}
