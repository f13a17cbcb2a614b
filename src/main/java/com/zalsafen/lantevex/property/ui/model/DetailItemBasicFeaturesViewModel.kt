/*
 * Wraps the basic features as a detail list item, with equality, hash and text taken from the
 * wrapped value.
 */
package com.zalsafen.lantevex.property.ui.model

class DetailItemBasicFeaturesViewModel(
    val basicFeatures: BasicFeaturesViewModel
) : DetailItemViewModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailItemBasicFeaturesViewModel) return false

        if (basicFeatures != other.basicFeatures) return false

        return true
    }

    /**
     * Delegates to the wrapped data class's generated hash, which covers all of its fields.
     */
    override fun hashCode(): Int {
        return basicFeatures.hashCode()
    }

    override fun toString(): String {
        return "DetailItemBasicFeaturesViewModel(basicFeatures=$basicFeatures)"
    }

}
