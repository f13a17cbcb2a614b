/*
 * Holds the listing and contact details of a lead and flattens them into tracking key-value pairs.
 * Every field is private except merchan, which ContactLeadSent reads directly to add its products
 * entry next to these pairs.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.SellType

data class ContactEventTrackingModel(
    private val offerType: String,
    private val adPublisherType: String,
    private val adPublisherId: String?,
    private val sellType: SellType,
    private val features: String,
    private val category: String,
    private val subcategory: String,
    private val city: String,
    private val province: String,
    private val price: Int,
    val merchan: Merchan.Lead,
    private val fromPage: ContactPageType,
    private val position: String?,
    private val packType: PackType
) {

    /**
     * Keys differ from field names: offerType becomes transaction, category becomes property and
     * province becomes region_level2. An empty features, subcategory or city turns into null, so
     * an empty city gives city to null. Other empty strings pass through unchanged. sellType and
     * price go in as objects, not strings.
     */
    fun toPair(): Array<Pair<String, Any?>> = arrayOf(
        "transaction" to offerType,
        "ad_publisher_type" to adPublisherType,
        "ad_publisher_id" to adPublisherId,
        "sell_type" to sellType,
        "property" to category,
        "features" to features.ifEmpty { null },
        "property_sub" to subcategory.ifEmpty { null },
        "city" to city.ifEmpty { null },
        "region_level2" to province,
        "price" to price,
        "id" to merchan.propertyId,
        "page_type" to fromPage.trackingName,
        "position" to position
    )
}
