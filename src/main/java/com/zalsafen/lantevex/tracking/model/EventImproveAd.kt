/*
 * Models the improve-ad banner events for when it is shown and when it is clicked. Both carry the
 * caller's configuration string and send the same channel, component label and page type. Only the
 * event name differs.
 */
package com.zalsafen.lantevex.tracking.model

sealed class EventImproveAd(name: String, vararg extraProperties: Pair<String, Any?>) :
    Event(name, *extraProperties) {

    sealed class ImproveAdBanner(
        name: String,
        vararg extraProperties: Pair<String, Any?>
    ) : EventImproveAd(name, *extraProperties) {

        /**
         * As a data class, two Showed events are equal when their configuration strings match.
         */
        data class Showed(
            private val configuration: String
        ) : ImproveAdBanner(
            "Improve Ad Banner Showed",
            "channel" to "my_account",
            "component_label" to "improve_ad_showed",
            "configuration" to configuration,
            "page_type" to "my_ads"
        )

        /**
         * Sends the same component_label value as Showed, so only the event name tells a click
         * apart.
         */
        data class Clicked(
            private val configuration: String
        ) : ImproveAdBanner(
            "Improve Ad Banner Clicked",
            "channel" to "my_account",
            "component_label" to "improve_ad_showed",
            "configuration" to configuration,
            "page_type" to "my_ads"
        )
    }

}
