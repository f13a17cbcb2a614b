/*
 * Assembles the additional-services block for a property detail by choosing a Rent or Sale variant
 * from the offer type. Each slot is filled by the shared AdditionalServiceBuilder. Both variants
 * get an anyVan service and a fiber service, built with the same tracking arguments. Rent adds an
 * insurance service from a rent-specific builder method, while sale adds a mortgage service, which
 * also needs the mortgage marketplace.
 */
package com.zalsafen.lantevex.property.ui.view.model

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.additionalservices.view.model.AdditionalServiceBuilder
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.ui.model.DetailItemAdditionalServicesUiModel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.SellType

class DetailAdditionalServicesBuilder(
    private val additionalServiceBuilder: AdditionalServiceBuilder,
) {

    fun build(
        offerType: OfferType,
        clientType: ClientType,
        transaction: String,
        sellType: SellType,
        province: String,
        mortgageMarketplace: MortgageMarketplace,
        position: String,
        page: Page
    ): DetailItemAdditionalServicesUiModel {
        // Only OfferType.Rent takes the rent path, and every other offer type is treated as a
        // sale. mortgageMarketplace is dropped on the rent path because no rent service takes it.
        return if (offerType == OfferType.Rent)
            buildForRent(clientType, transaction, sellType, province, position, page)
        else
            buildForSale(
                clientType,
                transaction,
                sellType,
                province,
                mortgageMarketplace,
                position,
                page
            )
    }

    /**
     * All three calls pass the same six arguments in the same order. A change to the parameters of
     * one builder method should therefore be checked against the other two calls.
     */
    private fun buildForRent(
        clientType: ClientType,
        transaction: String,
        sellType: SellType,
        province: String,
        position: String,
        page: Page
    ) = DetailItemAdditionalServicesUiModel.Rent(
        anyVanService = additionalServiceBuilder.buildAnyVanService(
            clientType,
            transaction,
            sellType,
            province,
            position,
            page
        ),
        insuranceService = additionalServiceBuilder.buildInsuranceServiceForRent(
            clientType,
            transaction,
            sellType,
            province,
            position,
            page
        ),
        fiberService = additionalServiceBuilder.buildDigiService(
            clientType,
            transaction,
            sellType,
            province,
            position,
            page
        )
    )

    /**
     * The sale variant swaps insurance for the mortgage service. That is the only call that takes
     * mortgageMarketplace, and it is passed between province and position.
     */
    private fun buildForSale(
        clientType: ClientType,
        transaction: String,
        sellType: SellType,
        province: String,
        mortgageMarketplace: MortgageMarketplace,
        position: String,
        page: Page
    ) = DetailItemAdditionalServicesUiModel.Sale(
        anyVanService = additionalServiceBuilder.buildAnyVanService(
            clientType,
            transaction,
            sellType,
            province,
            position,
            page
        ),
        mortgageService = additionalServiceBuilder.buildMortgageService(
            clientType,
            transaction,
            sellType,
            province,
            mortgageMarketplace,
            position,
            page
        ),
        fiberService = additionalServiceBuilder.buildDigiService(
            clientType,
            transaction,
            sellType,
            province,
            position,
            page
        )
    )
}
