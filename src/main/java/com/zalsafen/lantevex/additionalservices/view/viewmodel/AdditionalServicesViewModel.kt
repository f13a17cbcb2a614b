/*
 * Drives the additional-services screen: it builds the list of service cards when the view
 * appears, records analytics for each card shown and pressed, and routes presses to the matching
 * destination. onViewShown is the only method that emits state, so the card list exists only after
 * it runs. The card models it produces come back as arguments to onServicePressed and
 * trackServiceShowed. Each press handler records its event with a tracker before asking the
 * navigator to open a destination, reading page, client type, sell type, transaction and
 * trackPositionInDetail from the card model.
 */
package com.zalsafen.lantevex.additionalservices.view.viewmodel

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.additionalservices.R
import com.zalsafen.lantevex.additionalservices.view.model.AdditionalServiceBuilder
import com.zalsafen.lantevex.additionalservices.view.model.AdditionalServiceUiModel
import com.zalsafen.lantevex.additionalservices.view.model.AdditionalServicesType
import com.zalsafen.lantevex.additionalservices.view.tracker.AdditionalServicesTracker
import com.zalsafen.lantevex.mortgage.domain.model.mapper.MortgageMarketplaceMapper
import com.zalsafen.lantevex.mortgage.domain.model.mapper.MortgagePosition
import com.zalsafen.lantevex.mortgage.view.tracker.MortgageTracker
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesWebViewNavigator
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.domain.model.MortgageProduct
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.SellType

/**
 * Holds no mutable fields of its own, so every call works only from its arguments and the injected
 * collaborators.
 */
class AdditionalServicesViewModel(
    private val navigator: AdditionalServicesWebViewNavigator,
    private val mortgageTracker: MortgageTracker,
    private val additionalServicesTracker: AdditionalServicesTracker,
    private val additionalServiceBuilder: AdditionalServiceBuilder,
    private val mortgageMarketplaceMapper: MortgageMarketplaceMapper,
    private val stringProvider: StringProvider
) : BaseViewModel<Nothing, Nothing, AdditionalServicesState>() {

    /**
     * Rebuilds the whole list on every call, so calling it twice emits a second state and records
     * a second page view.
     */
    fun onViewShown(page: Page) {
        // listOfNotNull keeps the order written here and drops any builder result that is null, so
        // the screen shows between zero and four cards; for example, if only the insurance builder
        // returns null, three cards remain in their original order. The mortgage marketplace is
        // always built first, from MortgageProduct.DEFAULT at MortgagePosition.DOWN with a
        // localized title, even if that builder then returns null.
        val additionalServices = listOfNotNull(
            additionalServiceBuilder.buildAnyVanService(page = page),
            additionalServiceBuilder.buildMortgageService(
                mortgageMarketplace = MortgageMarketplace(
                    mortgageMarketplaceMapper.map(MortgageProduct.DEFAULT, MortgagePosition.DOWN),
                    stringProvider.getString(R.string.additional_service_mortgage_title)
                ),
                page = page
            ),
            additionalServiceBuilder.buildInsuranceServiceForRent(page = page),
            additionalServiceBuilder.buildDigiService(page = page)
        )
        // State is emitted before the page-view event is tracked, and an empty list is still
        // emitted as a success.
        emitSuccess(AdditionalServicesState.AdditionalServices(additionalServices))
        additionalServicesTracker.trackPageViewed()
    }

    /**
     * Maps the pressed card's type to one private handler and hands it only the fields that
     * handler uses; the type argument, not any field of the card, decides the route.
     */
    fun onServicePressed(
        additionalServicesType: AdditionalServicesType,
        additionalServicesUiModel: AdditionalServiceUiModel.AdditionalServiceUiModelInfo
    ) {
        when (additionalServicesType) {
            AdditionalServicesType.Mortgage -> {
                // Only this branch passes the marketplace, and only the Renovation branch passes
                // the province; the other branches ignore both fields of the card.
                onGoToBankOffers(
                    additionalServicesUiModel.page,
                    additionalServicesUiModel.clientType,
                    additionalServicesUiModel.marketplace,
                    additionalServicesUiModel.sellType,
                    additionalServicesUiModel.transaction,
                    additionalServicesUiModel.trackPositionInDetail
                )
            }
            AdditionalServicesType.Insurance -> {
                onGoToInsurance(
                    additionalServicesUiModel.page,
                    additionalServicesUiModel.clientType,
                    additionalServicesUiModel.sellType,
                    additionalServicesUiModel.transaction,
                    additionalServicesUiModel.trackPositionInDetail
                )
            }
            AdditionalServicesType.Renovation -> {
                onGoToRenovation(
                    additionalServicesUiModel.page,
                    additionalServicesUiModel.clientType,
                    additionalServicesUiModel.province,
                    additionalServicesUiModel.sellType,
                    additionalServicesUiModel.transaction,
                    additionalServicesUiModel.trackPositionInDetail
                )
            }
            AdditionalServicesType.TenantInsurance -> {
                onGoToTenantInsurance(
                    additionalServicesUiModel.page,
                    additionalServicesUiModel.clientType,
                    additionalServicesUiModel.sellType,
                    additionalServicesUiModel.transaction,
                    additionalServicesUiModel.trackPositionInDetail
                )
            }
            AdditionalServicesType.TenantFiber -> {
                onGoToTenantFiber(
                    additionalServicesUiModel.page,
                    additionalServicesUiModel.clientType,
                    additionalServicesUiModel.sellType,
                    additionalServicesUiModel.transaction,
                    additionalServicesUiModel.trackPositionInDetail
                )
            }
        }
    }

    /**
     * Records that a card became visible without navigating anywhere. The fields sent differ by
     * type; for example, renovation sends only page and sell type.
     */
    fun trackServiceShowed(
        additionalServicesType: AdditionalServicesType,
        additionalServicesUiModel: AdditionalServiceUiModel.AdditionalServiceUiModelInfo
    ) {
        when (additionalServicesType) {
            AdditionalServicesType.Mortgage -> {
                // The position is a literal "down" rather than the card's trackPositionInDetail,
                // which lines up with the DOWN position onViewShown uses to build the marketplace.
                mortgageTracker.trackMortgageServiceShowed(
                    "down",
                    additionalServicesUiModel.sellType
                )
            }
            AdditionalServicesType.Insurance -> {
                additionalServicesTracker.trackInsuranceShowed(
                    additionalServicesUiModel.page,
                    additionalServicesUiModel.sellType,
                    additionalServicesUiModel.transaction
                )
            }
            AdditionalServicesType.Renovation -> {
                additionalServicesTracker.trackRenovationShowed(
                    additionalServicesUiModel.page,
                    additionalServicesUiModel.sellType
                )
            }
            AdditionalServicesType.TenantInsurance -> {
                additionalServicesTracker.trackTenantInsuranceShowed(
                    additionalServicesUiModel.page,
                    additionalServicesUiModel.sellType,
                    additionalServicesUiModel.transaction,
                    additionalServicesUiModel.clientType,
                    additionalServicesUiModel.trackPositionInDetail
                )
            }
            AdditionalServicesType.TenantFiber -> {
                additionalServicesTracker.trackTenantFiberShowed(
                    additionalServicesUiModel.page,
                    additionalServicesUiModel.sellType,
                    additionalServicesUiModel.transaction,
                    additionalServicesUiModel.clientType,
                    additionalServicesUiModel.trackPositionInDetail
                )
            }
        }
    }

    /**
     * Tracking happens before navigation and does not depend on the marketplace, so a press with a
     * null marketplace is still recorded even though nothing opens.
     */
    private fun onGoToBankOffers(
        page: Page,
        clientType: ClientType?,
        marketplace: MortgageMarketplace?,
        sellType: SellType?,
        transaction: String?,
        position: String?
    ) {
        mortgageTracker.trackOpenWebViewBankOffers(
            page,
            clientType,
            position,
            sellType,
            transaction
        )
        navigator.goToBankOffers(marketplace)
    }

    private fun onGoToInsurance(
        page: Page,
        clientType: ClientType?,
        sellType: SellType?,
        transaction: String?,
        position: String?
    ) {
        additionalServicesTracker.trackInsuranceOffers(
            page,
            clientType,
            sellType,
            transaction,
            position
        )
        // The rent flag is true only when transaction equals the string form of
        // TransactionType.RENT. A null or any other transaction string gives false, which the URI
        // builder turns into the sale link.
        navigator.goToInsurance(transaction == TransactionType.RENT.toString())
    }

    private fun onGoToRenovation(
        page: Page,
        clientType: ClientType?,
        province: String?,
        sellType: SellType?,
        transaction: String?,
        position: String?
    ) {
        additionalServicesTracker.trackRenovationOffers(
            page,
            clientType,
            sellType,
            transaction,
            position
        )
        // The province reaches the renovation link as given, including null.
        navigator.goToRenovation(province)
    }

    private fun onGoToTenantInsurance(
        page: Page,
        clientType: ClientType?,
        sellType: SellType?,
        transaction: String?,
        position: String?
    ) {
        additionalServicesTracker.trackTenantInsurance(
            page,
            clientType,
            sellType,
            transaction,
            position
        )
        // The tenant insurance link takes no card data; the card's fields are used only for
        // tracking.
        navigator.goToTenantInsurance()
    }

    private fun onGoToTenantFiber(
        page: Page,
        clientType: ClientType?,
        sellType: SellType?,
        transaction: String?,
        position: String?
    ) {
        additionalServicesTracker.trackTenantFiber(
            page,
            clientType,
            sellType,
            transaction,
            position
        )
        // Follows the same pattern as tenant insurance: it records the press first, then opens a
        // link built with no arguments.
        navigator.goToTenantFiber()
    }

}
