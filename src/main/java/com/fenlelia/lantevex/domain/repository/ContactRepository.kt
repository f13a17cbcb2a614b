/*
 * Declares the suspending data operations behind the contact flow. It fetches a property's
 * duplicate listings for an offer type. It also reads, saves and clears the one-click lead toggle
 * and the message and call legal-compliance acceptance flags.
 */
package com.fenlelia.lantevex.domain.repository

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.domain.model.DuplicateAdDomainModel

interface ContactRepository {

    suspend fun getDuplicateAds(propertyId: String, transactionType: OfferType): List<DuplicateAdDomainModel>

    suspend fun isOneClickLeadMessageEnabled(): Boolean

    suspend fun isOneClickLeadMessageLegalComplianceAccepted(): Boolean

    suspend fun isOneClickLeadCallLegalComplianceAccepted(): Boolean

    suspend fun saveOneClickLeadMessagePreference(isEnabled: Boolean)

    suspend fun saveOneClickLeadMessageLegalCompliancePreference(isAccepted: Boolean)

    suspend fun clearOneClickPreferences()

    suspend fun saveOneClickLeadCallLegalCompliancePreference(isAccepted: Boolean)
}
