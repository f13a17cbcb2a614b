/*
 * Defines banner click events whose version defaults to 2 through an override of Event's version.
 * The home banner click sends the highlight and pack type as a products array of key-value pairs.
 */
package com.zalsafen.lantevex.tracking.model

sealed class EventCardBanner(
    name: String,
    vararg extraProperties: Pair<String, Any>,
    override val version: Int = 2
) : Event(name, *extraProperties) {
    /**
     * The label and page_type are fixed, so only the highlight and pack type vary between calls.
     */
    class BannerHomeClicked(highlightType: String, packType: String) :
        EventCardBanner(
            "ON Highlight Button Clicked",
            "label" to "on_highlight_clicked",
            "page_type" to "list",
            "products" to arrayOf(
                "highlight_type" to highlightType,
                "pack_type" to packType
            )
        )
}
