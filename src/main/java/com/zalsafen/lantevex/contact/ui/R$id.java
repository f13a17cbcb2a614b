/*
 * Static integer fields map view names to resource IDs; ActivityContactBinding and
 * ContactFormComposeBinding look up their child views with these IDs.
 */
package com.zalsafen.lantevex.contact.ui;

public final class R$id {
    public static int bannerFeedbackCompose = 2131361976;
    public static int composeView = 2131362284;
    public static int contact_form = 2131362298;
    public static int contact_form_compose = 2131362299;
    public static int progress_bar_layout = 2131363514;
    public static int tool_bar = 2131364004;

    private R$id() {
    }
}
