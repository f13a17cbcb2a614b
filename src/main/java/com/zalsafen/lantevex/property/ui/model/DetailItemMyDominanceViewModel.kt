/*
 * Wraps a map of advertising data layer parameters as a detail item whose equality, hash and text
 * form come only from that map.
 */
package com.zalsafen.lantevex.property.ui.model

class DetailItemMyDominanceViewModel(
    private val advertisingDataLayerParams: Map<String, String>
) : DetailItemViewModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailItemMyDominanceViewModel) return false
        // Map equality ignores entry order, so two maps holding the same key-value pairs are
        // equal.
        if (advertisingDataLayerParams != other.advertisingDataLayerParams) return false
        return true
    }

    override fun hashCode(): Int {
        return advertisingDataLayerParams.hashCode()
    }

    override fun toString(): String {
        return "DetailItemMyDominanceViewModel(advertisingDataLayerParams=$advertisingDataLayerParams)"
    }
}
