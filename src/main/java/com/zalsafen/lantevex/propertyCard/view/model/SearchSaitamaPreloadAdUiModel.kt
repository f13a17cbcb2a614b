/*
 * Has the same fields as SearchSaitamaAdUiModel but is a separate type, so the two never compare
 * equal.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.base.domain.enums.PurchaseType

data class SearchSaitamaPreloadAdUiModel(
    private val advertisingDataLayerParams: Map<String, String>,
    private val purchaseType: PurchaseType,
    val configurationId: String,
    val page: Int,
) : PropertyEntryViewModel
