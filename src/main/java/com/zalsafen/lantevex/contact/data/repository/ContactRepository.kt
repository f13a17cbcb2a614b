/*
 * Sends contacts to the API and keeps the contact's user details in a local cache. Sending maps
 * the domain model to a DTO and passes it to the API client. Any failure becomes a
 * contact-specific throwable, with the enum's codes choosing which one. The cache side writes the
 * name, email, phone and optional custom comments, reads them back per information type through
 * the two type mappers, and can be cleared.
 */
package com.zalsafen.lantevex.contact.data.repository

import com.fenlelia.realestate.network.api.throwable.ApiThrowable
import com.zalsafen.lantevex.contact.data.datasource.api.ContactApiClient
import com.zalsafen.lantevex.contact.data.datasource.cache.ContactUserInfoCache
import com.zalsafen.lantevex.contact.data.throwable.ContactNotAddedThrowable
import com.zalsafen.lantevex.contact.data.throwable.EmailNotSavedThrowable
import com.zalsafen.lantevex.contact.data.throwable.ExceededDailyLimitOfSentEmailThrowable
import com.zalsafen.lantevex.contact.data.throwable.SpamErrorMessageThrowable
import com.zalsafen.lantevex.contact.domain.mapper.ContactCommentsDataDomainMapper
import com.zalsafen.lantevex.contact.domain.mapper.ContactDomainDtoMapper
import com.zalsafen.lantevex.contact.domain.mapper.ContactTypeDomainDataMapper
import com.zalsafen.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import kotlin.coroutines.cancellation.CancellationException

class ContactRepository(
    private val contactApiClient: ContactApiClient,
    private val contactDomainDtoMapper: ContactDomainDtoMapper,
    private val contactUserInfoCache: ContactUserInfoCache,
    private val contactTypeDomainDataMapper: ContactTypeDomainDataMapper,
    private val contactCommentsDataDomainMapper: ContactCommentsDataDomainMapper
) {

    /**
     * Callers get only a CancellationException or one of the four contact throwables from here,
     * never the raw API error.
     */
    suspend fun sendContact(contactDomainModel: ContactDomainModel) {
        try {
            addContact(contactDomainModel)
        } catch (error: Throwable) {
            // Cancellation is rethrown as is. Only API errors carrying at least one message get a
            // specific error; every other failure becomes ContactNotAddedThrowable and the original
            // cause is dropped.
            if (error is CancellationException) throw error
            if (error is ApiThrowable && error.errorApiModel?.errorMessages.orEmpty().isNotEmpty()) {
                throw getSpecificContactError(error)
            } else {
                throw ContactNotAddedThrowable()
            }
        }
    }

    // Maps the code of the first API error message to a specific contact error
    private fun getSpecificContactError(error: Throwable): Throwable {
        // Only the first message's code counts. The caller has already checked that the list is
        // not empty, so first() has an element to return. Example: messages with codes -1 then 0
        // yield SpamErrorMessageThrowable.
        val code = (error as ApiThrowable).errorApiModel.errorMessages?.first()?.code
        // An unknown code, such as 5, falls back to ContactNotAddedThrowable, the same result as a
        // generic failure.
        return when (code) {
            ContactErrorsDictionary.EMAIL_NOT_SAVED.value -> EmailNotSavedThrowable()
            ContactErrorsDictionary.SPAM.value -> SpamErrorMessageThrowable()
            ContactErrorsDictionary.EXCEEDED_DAILY_LIMIT.value -> ExceededDailyLimitOfSentEmailThrowable()
            else -> ContactNotAddedThrowable()
        }
    }

    private suspend fun addContact(contactDomainModel: ContactDomainModel) {
        // Exceptions from the mapper or the API client propagate unchanged to sendContact, which
        // translates them.
        contactApiClient.addContact(contactDomainDtoMapper.map(contactDomainModel))
    }

    /**
     * Name, email and phone are written on every call. Comments are stored only when they are
     * Custom.
     */
    suspend fun saveContactUserData(contactDomainModel: ContactDomainModel) {
        contactUserInfoCache.saveName(contactDomainModel.user.name)
        contactUserInfoCache.saveEmail(contactDomainModel.user.email)
        contactUserInfoCache.savePhone(contactDomainModel.user.phone)

        if (contactDomainModel.comments is ContactCommentsDomainModel.Custom) {
            // The check above smart-casts comments to Custom. The contact's type is mapped to the
            // cache's key type, so comments are kept per contact type.
            val type = ContactTypeDomainDataMapper.map(contactDomainModel.type)
            val comment = contactDomainModel.comments.comment
            contactUserInfoCache.saveComments(type, comment)
        }
    }

    /**
     * Each field is read from the cache at call time. Comments come only from the slot matching
     * informationType.
     */
    suspend fun getContactUserGuestInfo(informationType: InformationType): ContactUserInfoDomainModel =
        ContactUserGuestInfoDomainModel(
            name = contactUserInfoCache.name,
            email = contactUserInfoCache.email,
            phone = contactUserInfoCache.phone,
            comments = getCommentsByContactType(informationType),
            hasSavedInfo = contactUserInfoCache.hasSavedInfo
        )

    /**
     * Maps the domain type to the cache's type, looks up the cached comments, then maps the result
     * back to a domain comments model.
     */
    suspend fun getCommentsByContactType(informationType: InformationType): ContactCommentsDomainModel =
        contactCommentsDataDomainMapper.map(
            contactUserInfoCache.getCommentsByContactType(contactTypeDomainDataMapper.map(informationType))
        )

    /**
     * Unlike the other cache accessors here, this is not a suspend function, so it can be called
     * outside a coroutine.
     */
    fun getContactPhone(): String = contactUserInfoCache.phone

    /**
     * The cache decides what clearing removes, including whatever backs hasSavedInfo.
     */
    suspend fun clearContactUserInfo() {
        contactUserInfoCache.clear()
    }

    /**
     * These values are matched against the API error message code in getSpecificContactError.
     * Changing one changes which throwable that code produces.
     */
    enum class ContactErrorsDictionary(val value: Int) {
        EMAIL_NOT_SAVED(0),
        SPAM(-1),
        EXCEEDED_DAILY_LIMIT(-4)
    }
}
