/*
 * Sends contact requests and keeps the contact user's data for the contact feature. Sending maps
 * the domain model to a DTO and calls ContactApiClient, and after a successful call it records a
 * lead for the property in LeadsDatasource. Name, email, phone and per-type comments go in
 * ContactUserInfoCache, and one-click lead message preferences go in ContactCache.
 * Legal-compliance consent is read and written remotely when
 * OneClickLeadMessageGigyaConsentFeature is enabled, and in ContactCache otherwise. Reads and
 * writes of that consent therefore stay in the same store only while the flag keeps its value
 * between calls.
 */
package com.fenlelia.lantevex.contact.data.repository

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.data.datasource.api.ContactApiClient
import com.fenlelia.lantevex.contact.data.datasource.cache.ContactCache
import com.fenlelia.lantevex.contact.data.datasource.cache.ContactUserInfoCache
import com.fenlelia.lantevex.contact.data.datasource.cache.leads.LeadsDatasource
import com.fenlelia.lantevex.contact.data.mapper.ContactCommentsDataDomainMapper
import com.fenlelia.lantevex.contact.data.mapper.ContactDomainDtoMapper
import com.fenlelia.lantevex.contact.data.mapper.ContactTypeDomainDataMapper
import com.fenlelia.lantevex.contact.data.mapper.DuplicateAdsDtoDomainMapper
import com.fenlelia.lantevex.contact.data.throwable.ContactNotAddedThrowable
import com.fenlelia.lantevex.contact.data.throwable.EmailNotSavedThrowable
import com.fenlelia.lantevex.contact.data.throwable.ExceededDailyLimitOfSentEmailThrowable
import com.fenlelia.lantevex.contact.data.throwable.SpamErrorMessageThrowable
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactRequestCallTrackingDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.DuplicateAdDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.realestate.network.api.model.getOrThrowUnit
import com.fenlelia.realestate.network.api.throwable.ApiThrowable
import com.zalsafen.lantevex.abtestingbase.feature.OneClickLeadMessageGigyaConsentFeature
import com.zalsafen.lantevex.common.network.interceptors.UserAgentProvider
import kotlin.coroutines.cancellation.CancellationException

internal class ContactRepositoryImpl(
    private val contactApiClient: ContactApiClient,
    private val cache: ContactCache,
    private val contactDomainDtoMapper: ContactDomainDtoMapper,
    private val contactUserInfoCache: ContactUserInfoCache,
    private val contactTypeDomainDataMapper: ContactTypeDomainDataMapper,
    private val contactCommentsDataDomainMapper: ContactCommentsDataDomainMapper,
    private val userAgentProvider: UserAgentProvider,
    private val leadsDatasource: LeadsDatasource,
    private val duplicateAdsDtoDomainMapper: DuplicateAdsDtoDomainMapper,
    private val oneClickLeadMessageGigyaConsentFeature: OneClickLeadMessageGigyaConsentFeature
) : ContactRepository {

    override suspend fun sendContact(contactDomainModel: ContactDomainModel) {
        try {
            // Any exception from addContact skips insertLead, so a failed send never records a
            // lead for the property.
            addContact(contactDomainModel)
            leadsDatasource.insertLead(contactDomainModel.property.propertyId)
        } catch (error: Throwable) {
            // Cancellation is rethrown as is. Only an ApiThrowable carrying at least one error
            // message gets a specific error. Any other failure, including one from insertLead,
            // becomes ContactNotAddedThrowable.
            if (error is CancellationException) throw error
            if (error is ApiThrowable && !error.errorApiModel?.errorMessages.isNullOrEmpty()) {
                throw getSpecificContactError(error)
            } else {
                throw ContactNotAddedThrowable()
            }
        }
    }

    /**
     * Name, email and phone overwrite the cached values on every call, even when they are empty.
     */
    override suspend fun saveContactUserData(contactDomainModel: ContactDomainModel) {
        contactUserInfoCache.saveName(contactDomainModel.user.name)
        contactUserInfoCache.saveEmail(contactDomainModel.user.email)
        contactUserInfoCache.savePhone(contactDomainModel.user.phone)

        // Only custom comments are stored, so any other comments value leaves the comment already
        // saved for that type in place.
        if (contactDomainModel.comments is ContactCommentsDomainModel.Custom) {
            // The type key comes from contactTypeDomainDataMapper. getCommentsByContactType builds
            // its lookup key with the same mapper, so what is saved here is what it reads back.
            val contentType = contactTypeDomainDataMapper.map(contactDomainModel.type)
            val comment = contactDomainModel.comments.comment
            contactUserInfoCache.saveComments(contentType, comment)
        }
    }

    /**
     * Everything comes from the local cache, with no network call. Comments are resolved for the
     * requested information type, and hasSavedInfo is passed through unchanged.
     */
    override suspend fun getContactUserGuestInfo(informationType: InformationType): ContactUserInfoDomainModel {
        return ContactUserGuestInfoDomainModel(
            contactUserInfoCache.getName(),
            contactUserInfoCache.getEmail(),
            contactUserInfoCache.getPhone(),
            getCommentsByContactType(informationType),
            contactUserInfoCache.hasSavedInfo
        )
    }

    override suspend fun getCommentsByContactType(informationType: InformationType): ContactCommentsDomainModel {
        return contactCommentsDataDomainMapper.map(
            contactUserInfoCache.getCommentsByContactType(
                contactTypeDomainDataMapper.map(
                    informationType
                )
            )
        )
    }

    override fun getContactPhone(): String = contactUserInfoCache.getPhone()

    /**
     * Both caches are cleared together, so getLeadByPropertyId returns null for every property
     * afterwards. One-click preferences are not touched here; clearOneClickPreferences clears them
     * separately.
     */
    override suspend fun clearContactUserInfo() {
        contactUserInfoCache.clear()
        leadsDatasource.clearAll()
    }

    /**
     * The request DTO carries the current user agent along with the request fields. Only the phone
     * field of the response is returned.
     */
    override suspend fun getTrackingCallPhone(request: ContactRequestCallTrackingDomainModel): String {
        val dto = contactDomainDtoMapper.mapToTrackingCallPhoneRequest(
            userAgentProvider.userAgent,
            request
        )
        return contactApiClient.getTrackingCallPhone(request.realEstateAdId, dto).phone
    }

    override fun getLeadByPropertyId(propertyId: String): String? {
        // The result is the stored lead's property id, not the lead itself. For example, after a
        // successful sendContact for property "123" this returns "123", and it returns null when
        // no lead is stored.
        return leadsDatasource.getLeadByPropertyId(propertyId)?.propertyId
    }

    override suspend fun getDuplicateAds(
        propertyId: String,
        transactionType: OfferType
    ): List<DuplicateAdDomainModel> {
        // The offer type reaches the API as its trackingName string.
        val response = contactApiClient.getDuplicateAds(propertyId, transactionType.trackingName)
        return duplicateAdsDtoDomainMapper.mapAdsList(response)
    }

    override suspend fun saveOneClickLeadMessagePreference(isEnabled: Boolean) {
        cache.saveOneClickLeadMessagePreference(isEnabled)
    }

    override suspend fun saveOneClickLeadMessageLegalCompliancePreference(
        userId: String,
        isAccepted: Boolean
    ) {
        // With the flag on, consent is saved remotely for userId. With it off, userId is ignored
        // and only the local value is saved.
        if (oneClickLeadMessageGigyaConsentFeature.isEnabled()) {
            contactApiClient.saveOneClickLeadMessageLegalComplianceConsent(
                userId,
                isAccepted
            )
        } else {
            cache.saveOneClickLeadMessageLegalCompliancePreference(isAccepted)
        }
    }

    override suspend fun isOneClickLeadMessageEnabled(): Boolean {
        return cache.isOneClickLeadMessageEnabled()
    }

    override suspend fun isOneClickLeadMessageLegalComplianceAccepted(userId: String): Boolean {
        // This must take the same branch as saveOneClickLeadMessageLegalCompliancePreference, or
        // it would read a store that was never written.
        return if (oneClickLeadMessageGigyaConsentFeature.isEnabled()) {
            contactApiClient.isOneClickLeadMessageLegalComplianceAccepted(userId)
        } else {
            cache.isOneClickLeadMessageLegalComplianceAccepted()
        }
    }

    /**
     * Only ContactCache preferences are cleared. Consent saved remotely through the API stays in
     * place.
     */
    override suspend fun clearOneClickPreferences() {
        cache.clearOneClickPreferences()
    }

    // Maps the code of the first API error message to a specific contact error
    private fun getSpecificContactError(error: Throwable): Throwable {
        // The cast and first() depend on the caller: sendContact calls this only after checking
        // that the error is an ApiThrowable with a non-empty errorMessages list. Codes beyond the
        // first message are ignored.
        val errorCode = (error as ApiThrowable).errorApiModel.errorMessages?.first()?.code
        return when (errorCode) {
            ContactRepository.ContactErrorsDictionary.EMAIL_NOT_SAVED.value -> EmailNotSavedThrowable()
            ContactRepository.ContactErrorsDictionary.SPAM.value -> SpamErrorMessageThrowable()
            ContactRepository.ContactErrorsDictionary.EXCEEDED_DAILY_LIMIT.value -> ExceededDailyLimitOfSentEmailThrowable()
            else -> ContactNotAddedThrowable()
        }
    }

    private suspend fun addContact(contactDomainModel: ContactDomainModel) {
        // An exception from the API call or from getOrThrowUnit propagates to sendContact, which
        // turns it into a contact-specific throwable.
        contactApiClient.addContact(contactDomainDtoMapper.map(contactDomainModel)).getOrThrowUnit()
    }
}
