/*
 * A banner ad item in the detail list that carries the key-value parameters the ad uses. Two items
 * are equal whenever their parameter maps hold the same entries.
 */
package com.zalsafen.lantevex.property.ui.model

class DetailItemBannerAdViewModel(
    val advertisingDataLayerParams: Map<String, String>
) : DetailItemViewModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailItemBannerAdViewModel) return false

        if (advertisingDataLayerParams != other.advertisingDataLayerParams) return false

        return true
    }

    /**
     * Uses the map's content-based hash, which agrees with the map equality used in equals.
     */
    override fun hashCode(): Int {
        return advertisingDataLayerParams.hashCode()
    }

    override fun toString(): String {
        return "DetailItemBannerAdViewModel(advertisingDataLayerParams=$advertisingDataLayerParams)"
    }

}
