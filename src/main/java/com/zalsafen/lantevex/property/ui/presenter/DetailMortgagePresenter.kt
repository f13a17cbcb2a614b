/*
 * Handles the mortgage entry points on a property detail screen and keeps no state between calls.
 * Opening bank offers first records a tracking event and then navigates with a localized title. A
 * separate call records that the mortgage shortcut was shown.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.additionalservices.R
import com.zalsafen.lantevex.mortgage.view.tracker.MortgageTracker
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigator
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.SellType

class DetailMortgagePresenter(
    private val navigator: MortgageNavigator,
    private val tracker: MortgageTracker,
    private val stringProvider: StringProvider
) {
    fun onGoToBankOffers(
        marketplace: MortgageMarketplace,
        clientType: ClientType,
        position: String,
        sellType: SellType,
        transaction: String,
        propertyKey: PropertyKeyPresentationModel
    ) {
        // Tracking runs before navigation, and the event is always tagged with Page.DETAIL.
        tracker.trackOpenWebViewBankOffers(
            page = Page.DETAIL,
            clientType = clientType,
            position = position,
            sellType = sellType,
            transaction = transaction
        )
        // The bank offers screen gets the additional_service_mortgage_title string resource as its
        // title.
        navigator.goToBankOffers(
            marketplace,
            stringProvider.getString(R.string.additional_service_mortgage_title),
            propertyKey
        )
    }

    /**
     * This only records the impression and triggers no navigation.
     */
    fun trackShortcutMortgageShowed(position: String, sellType: SellType) {
        tracker.trackMortgageServiceShowed(position = position, sellType = sellType)
    }
}
