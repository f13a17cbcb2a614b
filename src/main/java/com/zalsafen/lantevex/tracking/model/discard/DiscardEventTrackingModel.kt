/*
 * Holds the fields of a discard tracking event and flattens them into key/value pairs for a
 * tracking payload. merchan is the only public field, and it is not part of the toPair output.
 */
package com.zalsafen.lantevex.tracking.model.discard

import com.zalsafen.lantevex.tracking.model.Merchan
import java.util.Locale

data class DiscardEventTrackingModel(
        private val propertyId: String,
        private val offerType: String,
        private val category: String,
        private val adPublisherId: String,
        private val adPublisherType: String,
        private val realEstateAdId: String,
        private val publisherId: String,
        val merchan: Merchan.Action,
        private val pageType: String,
        private val formName: String
) {
    /**
     * Builds ten pairs in a fixed order. "channel" is always "ads", and Locale.ROOT keeps the
     * lowercasing the same on every device locale.
     */
    fun toPair(): Array<Pair<String, Any>> =
            arrayOf(
                    "id" to propertyId,
                    "channel" to "ADS".lowercase(Locale.ROOT),
                    "transaction" to offerType,
                    "property" to category,
                    "ad_publisher_id" to adPublisherId,
                    "ad_publisher_type" to adPublisherType,
                    "realestateadid" to realEstateAdId,
                    "publisher_id" to publisherId,
                    "page_type" to pageType,
                    "form_name" to formName
            )
}
