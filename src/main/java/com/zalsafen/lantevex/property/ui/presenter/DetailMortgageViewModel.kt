/*
 * Handles mortgage actions on the detail page by recording tracking events, and for the bank
 * offers action it then emits a side effect. It holds no screen state, as its state type is
 * Nothing.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.mortgage.view.tracker.MortgageTracker
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.SellType

class DetailMortgageViewModel(
    private val tracker: MortgageTracker
) : BaseViewModel<Nothing, DetailMortgageSideEffect, Nothing>() {
    fun onGoToBankOffers(marketplace: MortgageMarketplace, clientType: ClientType, position: String, sellType: SellType, transaction: String) {
        tracker.trackOpenWebViewBankOffers(
            page = Page.DETAIL,
            clientType = clientType,
            position = position,
            sellType = sellType,
            transaction = transaction,
        )
        // Emitted only after the tracking call returns, so the event is recorded before the view
        // navigates.
        emitSideEffect(DetailMortgageSideEffect.GoToBankOffers(marketplace))
    }

    /**
     * Only tracks; no side effect is emitted.
     */
    fun trackShortcutMortgageShowed(position: String, sellType: SellType) {
        tracker.trackMortgageServiceShowed(position, sellType)
    }
}
