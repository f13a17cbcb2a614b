/*
 * Static integer fields map view names to resource IDs; ActivityUserDiscardedPropertiesBinding
 * looks up all six of its children with them.
 */
package com.zalsafen.lantevex.discard.ui;

public final class R$id {
    public static int bottomBarCoordinator = 2131361995;
    public static int discardedError = 2131362433;
    public static int discarded_progress_bar = 2131362434;
    public static int discarded_properties_layout_nodata = 2131362435;
    public static int discarded_properties_view = 2131362436;
    public static int discarded_tool_bar = 2131362437;

    private R$id() {
    }
}
