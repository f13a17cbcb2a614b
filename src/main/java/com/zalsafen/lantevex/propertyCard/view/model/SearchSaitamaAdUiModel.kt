/*
 * Ad list entry tied to a configuration id and a page, so entries that differ only in page are not
 * equal.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.base.domain.enums.PurchaseType

data class SearchSaitamaAdUiModel(
    private val advertisingDataLayerParams: Map<String, String>,
    private val purchaseType: PurchaseType,
    val configurationId: String,
    val page: Int,
) : PropertyEntryViewModel
