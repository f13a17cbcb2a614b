/*
 * Builds the key-value maps sent with ad tracking events. The sealed base puts the ad id and the
 * fixed category "ads" into a new mutable map. Each subclass first calls super.toMap() and then
 * adds keys for its own event: list impression, action, detail view, favorite or lead. Nullable
 * fields are added only when set, so a missing key stands for an unknown value rather than a null.
 * Only Favorite can be passed in a Parcel.
 */
package com.zalsafen.lantevex.tracking.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Merchan(open val propertyId: String) {
    /**
     * Returns a new mutable map on each call so overrides can add to it, and every subclass result
     * starts with these two entries.
     */
    open fun toMap(): MutableMap<String, Any> {
        return mutableMapOf<String, Any>("id" to propertyId, "category" to "ads")
    }

    data class List(
        override val propertyId: String,
        val categoryType: String,
        val categorySubType: String,
        val listPosition: Int,
        val listPositionPage: Int,
        val premiumPosition: Boolean,
        val highlightPosition: Boolean,
        val opportunityPosition: Boolean,
        val isTopPosition: Boolean,
        val company: String?,
        val adPublisherId: Long?,
        val transactionType: String,
        val sellType: SellType,
        val realEstateAdId: String,
        val highlightType: String,
        val publisherId: String?
    ) : Merchan(propertyId) {

        /**
         * Records an impression in a result list; Int and Boolean fields keep their own types in
         * the map, while is_photoreport is always false.
         */
        override fun toMap(): MutableMap<String, Any> {
            val map = super.toMap()
            map["ad_impression"] = "1"
            map["property"] = categoryType
            map["property_sub"] = categorySubType
            map["list_position"] = listPosition
            map["list_position_page"] = listPositionPage
            map["premium_position"] = premiumPosition
            map["highlight_position"] = highlightPosition
            map["opportunity_position"] = opportunityPosition
            map["is_photoreport"] = false
            map["is_top"] = isTopPosition
            if (company != null) {
                map["company"] = company
            }
            if (adPublisherId != null) {
                // The template turns the Long into text, for example 42 becomes "42"; a null id
                // leaves the key out.
                map["ad_publisher_id"] = "$adPublisherId"
            }
            map["transaction"] = transactionType
            // The SellType value itself is stored here, not its string form.
            map["sell_type"] = sellType
            map["realestateadid"] = realEstateAdId
            map["highlight_type"] = highlightType
            if (publisherId != null) {
                map["publisher_id"] = publisherId
            }

            return map
        }
    }

    data class Action(
        override val propertyId: String,
        val packType: PackType
    ) : Merchan(propertyId) {
        /**
         * pack_type uses trackingName, for example PremiumON gives "Premium_ON".
         */
        override fun toMap(): MutableMap<String, Any> {
            val map = super.toMap()
            map["pack_type"] = packType.trackingName
            return map
        }
    }

    data class PropertyDetail(
        override val propertyId: String,
        val adPublisherId: Long?,
        val realEstateAdId: String,
        val publisherId: String?
    ) : Merchan(propertyId) {

        /**
         * Records a detail view with ad_view "1" and no list-position keys; the two ids are added
         * only when they are not null.
         */
        override fun toMap(): MutableMap<String, Any> {
            val map = super.toMap()
            map["ad_view"] = "1"

            if (adPublisherId != null) {
                map["ad_publisher_id"] = "$adPublisherId"
            }

            map["realestateadid"] = realEstateAdId

            if (publisherId != null) {
                map["publisher_id"] = publisherId
            }

            return map
        }
    }

    /**
     * Parcelize generates the Parcel writing and reading code from the three constructor
     * properties.
     */
    @Parcelize
    data class Favorite(
        override val propertyId: String,
        val realEstateAdId: String,
        val packType: PackType
    ) : Merchan(propertyId), Parcelable {
        override fun toMap(): MutableMap<String, Any> {
            val map = super.toMap()
            map["realestateadid"] = realEstateAdId
            map["pack_type"] = packType.trackingName
            return map
        }
    }

    data class Lead(
        override val propertyId: String,
        val packType: PackType
    ) : Merchan(propertyId) {
        override fun toMap(): MutableMap<String, Any> {
            val map = super.toMap()
            map["pack_type"] = packType.trackingName
            return map
        }
    }

    companion object
}
