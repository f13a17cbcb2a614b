/*
 * Models the additional services block of a detail list, with a rent variant and a sale variant.
 * The base class stores four nullable services, but each variant accepts only three, so the fourth
 * stays null. activeServicesList drops the unset services and keeps the rest in an order set by
 * the variant.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.additionalservices.view.model.AdditionalServiceUiModel.AdditionalServiceUiModelInfo

sealed class DetailItemAdditionalServicesUiModel(
    val anyVanService: AdditionalServiceUiModelInfo? = null,
    val mortgageService: AdditionalServiceUiModelInfo? = null,
    val insuranceService: AdditionalServiceUiModelInfo? = null,
    val fiberService: AdditionalServiceUiModelInfo? = null
) : DetailItemViewModel() {

    abstract val activeServicesList: List<AdditionalServiceUiModelInfo>

    class Rent(
        anyVanService: AdditionalServiceUiModelInfo? = null,
        insuranceService: AdditionalServiceUiModelInfo? = null,
        fiberService: AdditionalServiceUiModelInfo? = null
    ) : DetailItemAdditionalServicesUiModel(
        anyVanService = anyVanService,
        insuranceService = insuranceService,
        fiberService = fiberService
    ) {
        // Recomputed on every read. For example, with only fiber and anyVan set, Rent yields
        // [anyVan, fiber].
        override val activeServicesList: List<AdditionalServiceUiModelInfo>
            get() = listOfNotNull(anyVanService, insuranceService, fiberService)
    }

    class Sale(
        anyVanService: AdditionalServiceUiModelInfo? = null,
        mortgageService: AdditionalServiceUiModelInfo? = null,
        fiberService: AdditionalServiceUiModelInfo? = null
    ) : DetailItemAdditionalServicesUiModel(
        anyVanService = anyVanService,
        mortgageService = mortgageService,
        fiberService = fiberService
    ) {
        /**
         * Sale puts mortgage first and anyVan last, so the same fiber and anyVan inputs yield
         * [fiber, anyVan].
         */
        override val activeServicesList: List<AdditionalServiceUiModelInfo>
            get() = listOfNotNull(mortgageService, fiberService, anyVanService)
    }
}
