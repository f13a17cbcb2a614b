/*
 * One-off events from the map detail: opening a property's detail, the properties list or an image
 * gallery at a given index, and showing or hiding loading.
 */
package com.zalsafen.lantevex.map.view.viewmodels

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

sealed class MapDetailSideEffect {
    data class NavigateToPropertyDetail(val key: PropertyKeyDomainModel) : MapDetailSideEffect()
    data object NavigateToPropertiesList : MapDetailSideEffect()
    data class NavigateToGallery(
        val contactArgs: ContactArguments,
        val index: Int,
        val images: List<String>,
        val fromDescriptionPlan: Boolean
    ) : MapDetailSideEffect()

    data object ShowLoading : MapDetailSideEffect()
    data object HideLoading : MapDetailSideEffect()
}
