/*
 * Holds share-icon tracking data and flattens it into key–value pairs for an event; optional
 * fields are left out rather than sent as null.
 */
package com.zalsafen.lantevex.tracking.model.share

import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.SellType

/**
 * merchan is the only public field, and toPair never adds it to the pairs.
 */
data class IconShareEventTrackingModel(
    private val propertyId: String,
    private val offerType: String,
    private val category: String,
    private val adPublisherId: String,
    private val adPublisherType: String,
    private val realEstateAdId: String,
    private val formName: FormName,
    private val sellType: SellType? = null,
    private val pageType: String,
    private val propertySubtype: String? = null,
    private val publisherId: String,
    val merchan: Merchan.Action,
) {

    /**
     * listOfNotNull skips the sellType and propertySubtype entries when they are null, so the
     * array has 10 to 12 pairs; enum names are lowercased, and channel is always ads.
     */
    fun toPair(): Array<Pair<String, Any>> = listOfNotNull(
        "id" to propertyId,
        "channel" to "ADS".lowercase(),
        "transaction" to offerType,
        "property" to category,
        "ad_publisher_id" to adPublisherId,
        "ad_publisher_type" to adPublisherType,
        "realestateadid" to realEstateAdId,
        "form_name" to formName.name.lowercase(),
        sellType?.let {
            "sell_type" to it.name.lowercase()
        },
        "page_type" to pageType,
        propertySubtype?.let {
            "property_sub" to it
        },
        "publisher_id" to publisherId
    ).toTypedArray()
}
