/*
 * Sealed base for the additional-service card models; AdditionalServiceUiModelInfo is its one
 * subtype in this file. Card text fields default to an empty string and context fields to null,
 * while serviceLogo, page and type have no default and must always be given.
 */
package com.zalsafen.lantevex.additionalservices.view.model

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.SellType

sealed class AdditionalServiceUiModel {

    data class AdditionalServiceUiModelInfo(
        val serviceTitle: String = "",
        val serviceLogo: Int?,
        val serviceBody: String = "",
        val buttonText: String = "",
        val clientType: ClientType? = null,
        val sellType: SellType? = null,
        val transaction: String? = null,
        val province: String? = null,
        val marketplace: MortgageMarketplace? = null,
        val trackPositionInDetail: String? = null,
        val page: Page,
        val type: AdditionalServicesType
    ) : AdditionalServiceUiModel()
}
