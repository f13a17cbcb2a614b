/*
 * Offers two ways of opening property detail, both parcelized by @Parcelize.
 */
package com.zalsafen.lantevex.navigation.property.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

sealed class PropertyDetailArguments : Parcelable {

    /**
     * Both fields have defaults, so FromList() carries no property id and a false banner flag.
     */
    @Parcelize
    data class FromList(
        val clickedOnPromotionBanner: Boolean = false,
        val propertyId: String? = null
    ) : PropertyDetailArguments()

    @Parcelize
    data class WithKey(
        val propertyKeyDomainModel: PropertyKeyDomainModel
    ) : PropertyDetailArguments()
}
