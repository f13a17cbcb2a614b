/*
 * Ad list entry whose private fields still count in the generated equals and hashCode.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.base.domain.enums.PurchaseType

data class SearchNativeAdViewModel(
    private val advertisingDataLayerParams: Map<String, String>,
    private val purchaseType: PurchaseType,
) : PropertyEntryViewModel
