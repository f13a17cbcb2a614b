/*
 * Sends the additional-services screen's analytics events through the injected TaggingPlanTracker:
 * each method builds one event object from its arguments and hands it to tracker.track in a single
 * call. The class holds no state beyond that tracker, so the methods can be called in any order.
 * Most nullable arguments are turned into text with Kotlin's toString, which gives the string
 * "null" for a null value, so events never receive a null for those fields.
 */
package com.zalsafen.lantevex.additionalservices.view.tracker

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.additionalservices.EventInsuranceClicked
import com.zalsafen.lantevex.tracking.model.additionalservices.EventInsuranceShowed
import com.zalsafen.lantevex.tracking.model.additionalservices.EventRenovationClicked
import com.zalsafen.lantevex.tracking.model.additionalservices.EventRenovationShowed

/**
 * Wraps the tracker passed in at construction and never replaces it, so every event goes to that
 * same instance.
 */
class AdditionalServicesTracker(private val tracker: TaggingPlanTracker) {

    /**
     * Records the screen view itself, with no page, client or offer details attached.
     */
    fun trackPageViewed() {
        tracker.track(Screen.AdditionalServicesViewed())
    }

    /**
     * clientType.toString() on a null ClientType gives the text "null", so a call with clientType
     * = null sends adPublisherType = "null". The same holds for sellType, transaction and
     * position.
     */
    fun trackInsuranceOffers(page: Page, clientType: ClientType?, sellType: SellType?, transaction: String?, position: String?) =
        tracker.track(
            EventInsuranceClicked.InsuranceClicked(
                page,
                adPublisherType = clientType.toString(),
                sellType = sellType.toString(),
                transaction = transaction.toString(),
                position = position.toString()
            )
        )

    /**
     * The showed event carries only page, sellType and transaction, so a null transaction is sent
     * as "null" and no client or position is recorded.
     */
    fun trackInsuranceShowed(page: Page, sellType: SellType?, transaction: String?) =
        tracker.track(
            EventInsuranceShowed.InsuranceShowed(
                page,
                sellType = sellType.toString(),
                transaction = transaction.toString()
            )
        )

    /**
     * Takes the same arguments as trackInsuranceOffers and converts them the same way, but builds
     * a renovation click event.
     */
    fun trackRenovationOffers(page: Page, clientType: ClientType?, sellType: SellType?, transaction: String?, position: String?) =
        tracker.track(
            EventRenovationClicked.RenovationClicked(
                page,
                adPublisherType = clientType.toString(),
                sellType = sellType.toString(),
                transaction = transaction.toString(),
                position = position.toString()
            )
        )

    /**
     * Sends only page and sellType, so a null sellType is sent as the text "null".
     */
    fun trackRenovationShowed(page: Page, sellType: SellType?) =
        tracker.track(
            EventRenovationShowed.RenovationShowed(
                page,
                sellType = sellType.toString()
            )
        )

    /**
     * The tenant insurance click is built from the EventInsuranceClicked family, and a null
     * argument again becomes the text "null".
     */
    fun trackTenantInsurance(page: Page, clientType: ClientType?, sellType: SellType?, transaction: String?, position: String?) =
        tracker.track(
            EventInsuranceClicked.TenantInsuranceClicked(
                page,
                adPublisherType = clientType.toString(),
                sellType = sellType.toString(),
                transaction = transaction.toString(),
                position = position.toString()
            )
        )

    /**
     * Unlike sellType and transaction, a null clientType stays null for adPublisherType here. Position is
     * passed through as is rather than turned into "null".
     */
    fun trackTenantInsuranceShowed(page: Page, sellType: SellType?, transaction: String?, clientType: ClientType?, position: String?) =
        tracker.track(
            EventInsuranceShowed.TenantInsuranceShowed(
                page,
                sellType = sellType.toString(),
                transaction = transaction.toString(),
                adPublisherType = clientType?.toString(),
                position = position
            )
        )


    /**
     * Tenant fiber clicks are also built from the EventInsuranceClicked family, with the same
     * toString conversion of all four nullable arguments.
     */
    fun trackTenantFiber(page: Page, clientType: ClientType?, sellType: SellType?, transaction: String?, position: String?) =
        tracker.track(
            EventInsuranceClicked.TenantFiberClicked(
                page,
                adPublisherType = clientType.toString(),
                sellType = sellType.toString(),
                transaction = transaction.toString(),
                position = position.toString()
            )
        )

    /**
     * Converts its arguments the same way trackTenantInsuranceShowed does, but builds a
     * TenantFiberShowed event.
     */
    fun trackTenantFiberShowed(page: Page, sellType: SellType?, transaction: String?, clientType: ClientType?, position: String?) =
        tracker.track(
            EventInsuranceShowed.TenantFiberShowed(
                page,
                sellType = sellType.toString(),
                transaction = transaction.toString(),
                adPublisherType = clientType?.toString(),
                position = position
            )
        )
}
