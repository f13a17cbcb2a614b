/*
 * Drives the additional-services screen. When the view appears, it builds a fixed list of four
 * cards, hands them to the attached view and records a page view. Each onGoTo handler first sends
 * a tracking event with the caller's page and optional context, then asks the navigator to open
 * the matching destination. The tracking call always comes before navigation. The view comes from
 * BaseCoroutinesPresenter and may be absent.
 */
package com.zalsafen.lantevex.additionalservices.ui.presenter

import com.zalsafen.lantevex.additionalservices.ui.model.AdditionalServiceBuilder
import com.zalsafen.lantevex.additionalservices.ui.tracker.AdditionalServicesTracker
import com.zalsafen.lantevex.additionalservices.ui.view.AdditionalServicesView
import com.zalsafen.lantevex.additionalservices.ui.view.navigator.AdditionalServicesNavigator
import com.zalsafen.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.mortgage.domain.model.MortgageMarketplace
import com.zalsafen.lantevex.mortgage.view.tracker.MortgageTracker
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.SellType

class AdditionalServicesPresenter(
    private val navigator: AdditionalServicesNavigator,
    private val mortgageTracker: MortgageTracker,
    private val additionalServicesTracker: AdditionalServicesTracker,
    private val additionalServiceBuilder: AdditionalServiceBuilder
) : BaseCoroutinesPresenter<AdditionalServicesView>() {


    fun onViewShown() {
        // The list order sets the on-screen order: mortgage, insurance, renovation, energy saving.
        // The insurance card here always uses the rent body text.
        val services = listOf(
            additionalServiceBuilder.buildMortgageService(),
            additionalServiceBuilder.buildInsuranceServiceForRent(),
            additionalServiceBuilder.buildRenovateService(),
            additionalServiceBuilder.buildEnergySavingService()
        )
        // If no view is attached, the cards are dropped, but the page view below is still tracked.
        view?.renderAdditionalServices(services)

        additionalServicesTracker.trackPageViewed()

    }

    /**
     * Every context argument defaults to null, and only marketplace reaches the navigator; the
     * rest go to tracking alone.
     */
    fun onGoToBankOffers(page: Page,
                         clientType: ClientType?= null,
                         marketplace: MortgageMarketplace?= null,
                         sellType: SellType? = null,
                         transaction: String? = null,
                         position: String? = null)
    {
        // The mortgage tracker takes position before sellType and transaction, unlike the
        // additional-services tracker calls below.
        mortgageTracker.trackOpenWebViewBankOffers(page, clientType, position, sellType, transaction)
        navigator.goToBankOffers(marketplace)
    }

    fun onGoToInsurance(page: Page,
                        clientType: ClientType?= null,
                        sellType: SellType? = null,
                        transaction: String? = null,
                        position: String? = null)
    {
        additionalServicesTracker.trackInsuranceOffers(page, clientType, sellType, transaction, position)
        // The navigator gets true only when transaction equals TransactionType.RENT's toString
        // text; a null transaction or any other string gives false.
        navigator.goToInsurance(transaction == TransactionType.RENT.toString())
    }

    fun onGoToRenovation(page: Page,
                         clientType: ClientType?= null,
                         province: String? = null,
                         sellType: SellType? = null,
                         transaction: String? = null,
                         position: String? = null) {
        additionalServicesTracker.trackRenovationOffers(page, clientType, sellType, transaction, position)
        // The province is passed through unchanged and may be null.
        navigator.goToRenovation(province)
    }

    fun onGoToEnergySavings(page: Page,
                            clientType: ClientType?= null,
                            sellType: SellType? = null,
                            transaction: String? = null,
                            position: String? = null) {
        additionalServicesTracker.trackEnergySavingsOffers(page, clientType, sellType, transaction, position)
        // None of the caller's arguments reach this navigation call; they are used only for
        // tracking.
        navigator.goToEnergySaving()
    }
}
