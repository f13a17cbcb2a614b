/*
 * Parcelable key that pairs a property id with its offer type, so it can travel in Intent extras
 * and bundles.
 */
package com.zalsafen.lantevex.property.ui.model

import android.os.Parcelable
import com.zalsafen.lantevex.base.domain.enums.OfferType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PropertyKeyViewModel(
    val propertyId: String,
    val offerType: OfferType
) : Parcelable {
    companion object {
        /**
         * Placeholder key with the Undefined offer type; the id defaults to "0".
         */
        fun any(propertyId: String = "0"): PropertyKeyViewModel {
            return PropertyKeyViewModel(
                propertyId = propertyId,
                offerType = OfferType.Undefined
            )
        }
    }
}
