/*
 * Holds int string resource ids for badge and map or sort labels used by compose UI.
 */
package com.zalsafen.lantevex.base.ui.compose;

public final class R$string {
    public static int badge_new_alt = 2131951855;
    public static int badge_ogt = 2131951862;
    public static int badge_select_all_agencies = 2131951864;
    public static int map_item = 2131953318;
    public static int sort_item = 2131954601;

    private R$string() {
    }
}
