/*
 * Turns mortgage screen actions into tagging-plan events and passes them to the tracker. Each
 * method builds one event object, except the screen-shown method, which sends two: a screen event
 * followed by a viewed event.
 */
package com.zalsafen.lantevex.mortgage.view.tracker

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.mortgage.EventMortgage
import com.zalsafen.lantevex.tracking.model.mortgage.EventMortgageClicked
import com.zalsafen.lantevex.tracking.model.mortgage.EventMortgageShowed

class MortgageTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackOnViewShown() {
        tracker.track(Screen.MortgageViewed)
        tracker.track(EventViewed.MortgageViewed)
    }

    fun trackOpenBankOffers() {
        // The page is fixed to the mortgage simulation here, while trackOpenWebViewBankOffers
        // takes the page from its caller.
        tracker.track(EventMortgage.BankClicked(Page.MORTGAGE_SIMULATION))
    }

    fun trackGenericError() {
        tracker.track(Event.GenericError(Event.GenericError.Where.Mortgage))
    }

    fun trackOpenWebViewBankOffers(
        page: Page,
        clientType: ClientType?,
        position: String?,
        sellType: SellType?,
        transaction: String?
    ) {
        // Nullable arguments are turned into text with toString or a string template, so a null
        // clientType, position, sellType or transaction is sent as the text "null" rather than
        // being left out.
        tracker.track(
            EventMortgageClicked.BankClicked(
                page = page,
                adPublisherType = "${clientType}",
                position = position.toString(),
                sellType = sellType.toString(),
                transaction = transaction.toString()
            )
        )
    }

    fun trackMortgageServiceShowed(position: String?, sellType: SellType?) {
        // The page is always DETAIL here, and a null position or sellType is sent as "null".
        tracker.track(
            EventMortgageShowed.BankShowed(
                page = Page.DETAIL,
                position = position.toString(),
                sellType = sellType.toString()
            )
        )
    }
}
