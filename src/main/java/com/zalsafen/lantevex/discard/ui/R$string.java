/*
 * Static integer fields map string names to resource IDs, split into discarded_properties entries
 * and login_benefits_discard entries; the private constructor blocks instantiation.
 */
package com.zalsafen.lantevex.discard.ui;

public final class R$string {
    public static int discarded_properties_activity_title = 2131952575;
    public static int discarded_properties_subtitle = 2131952577;
    public static int discarded_properties_user_limit_counter_title = 2131952578;
    public static int login_benefits_discard_can_recover = 2131953208;
    public static int login_benefits_discard_hidden_in_results = 2131953209;
    public static int login_benefits_discard_title = 2131953210;

    private R$string() {
    }
}
