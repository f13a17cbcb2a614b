/*
 * Reports to the tagging-plan tracker that bank offers were opened, always tagged with the detail
 * page.
 */
package com.zalsafen.lantevex.property.ui.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.mortgage.EventMortgage

class DetailMortgageTracker(private val tracker: TaggingPlanTracker) {

    fun trackOpenBankOffers() {
        tracker.track(EventMortgage.BankClicked(Page.DETAIL))
    }
}
