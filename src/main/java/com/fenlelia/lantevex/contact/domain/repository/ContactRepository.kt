/*
 * Declares the contact operations: sending a contact, storing and reading the user's contact data,
 * comments, leads, duplicate ads and call-tracking phones. It also stores one-click lead message
 * preferences. Most members suspend, so callers need a coroutine.
 */
package com.fenlelia.lantevex.contact.domain.repository

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactRequestCallTrackingDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.DuplicateAdDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType

interface ContactRepository {

    suspend fun sendContact(contactDomainModel: ContactDomainModel)

    suspend fun saveContactUserData(contactDomainModel: ContactDomainModel)

    suspend fun clearContactUserInfo()

    suspend fun getContactUserGuestInfo(informationType: InformationType): ContactUserInfoDomainModel

    suspend fun getCommentsByContactType(informationType: InformationType): ContactCommentsDomainModel

    /**
     * Not suspending, unlike the login repository's version, so it can be called outside a
     * coroutine.
     */
    fun getContactPhone(): String

    /**
     * The result is nullable, so callers must handle a missing value for the property.
     */
    fun getLeadByPropertyId(propertyId: String): String?

    suspend fun getDuplicateAds(propertyId: String, transactionType: OfferType): List<DuplicateAdDomainModel>

    suspend fun isOneClickLeadMessageEnabled(): Boolean

    /**
     * Legal compliance acceptance is kept per user id, while the enabled flag at the neighbouring
     * methods takes no user id.
     */
    suspend fun isOneClickLeadMessageLegalComplianceAccepted(userId: String): Boolean

    suspend fun saveOneClickLeadMessagePreference(isEnabled: Boolean)

    suspend fun saveOneClickLeadMessageLegalCompliancePreference(userId: String, isAccepted: Boolean)

    /**
     * Clears the one-click preferences, both the enabled flag and the compliance acceptance as the
     * name groups them.
     */
    suspend fun clearOneClickPreferences()

    /**
     * Each constant carries an integer code in value; lookups by code must compare against value,
     * not ordinal, because the codes 0, -1 and -4 differ from the ordinals 0, 1 and 2.
     */
    enum class ContactErrorsDictionary(val value: Int) {
        EMAIL_NOT_SAVED(0),
        SPAM(-1),
        EXCEEDED_DAILY_LIMIT(-4)
    }

    suspend fun getTrackingCallPhone(request: ContactRequestCallTrackingDomainModel): String
}
