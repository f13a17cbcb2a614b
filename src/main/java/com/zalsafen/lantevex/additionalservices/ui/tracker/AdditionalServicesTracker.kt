/*
 * Turns actions on the additional services screen into tagging-plan events sent through the
 * injected TaggingPlanTracker. One screen-view event is paired with three click events for
 * insurance, renovation and energy-saving offers, and each click event takes the same page, client
 * type, sell type, transaction and position values.
 */
package com.zalsafen.lantevex.additionalservices.ui.tracker

import com.zalsafen.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.additionalservices.EventEnergySaving
import com.zalsafen.lantevex.tracking.model.additionalservices.EventInsurance
import com.zalsafen.lantevex.tracking.model.additionalservices.EventRenovation

class AdditionalServicesTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackPageViewed() {
        tracker.track(Screen.AdditionalServicesViewed())
    }

    /**
     * Each nullable argument goes through Kotlin's Any?.toString(), so a null value reaches the
     * event as the text "null" and is never left out. The same conversion applies to all three
     * click methods.
     */
    fun trackInsuranceOffers(page: Page, clientType: ClientType?, sellType: SellType?, transaction: String?, position: String?) {
        tracker.track(EventInsurance.InsuranceClicked(page, clientType.toString(), sellType.toString(), transaction.toString(), position.toString()))
    }

    fun trackRenovationOffers(page: Page, clientType: ClientType?, sellType: SellType?, transaction: String?, position: String?) {
        tracker.track(EventRenovation.RenovationClicked(page, clientType.toString(), sellType.toString(), transaction.toString(), position.toString()))
    }

    fun trackEnergySavingsOffers(page: Page, clientType: ClientType?, sellType: SellType?, transaction: String?, position: String?) {
        tracker.track(EventEnergySaving.EnergyClicked(page, clientType.toString(), sellType.toString(), transaction.toString(), position.toString()))
    }
}
