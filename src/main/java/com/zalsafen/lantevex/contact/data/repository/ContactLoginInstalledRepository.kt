/*
 * Sends a contact request that can also log in a newly created user, and stores the contact's
 * details locally. sendContactWithLogin maps the domain models to a request and posts it through
 * the contact-login API. Only when the cached user is a guest and the server reports a new user
 * does it fetch that user's extended data and cache the mapped login. API failures become
 * contact-specific throwables chosen by the first server error code, and a failed auto-login
 * clears the user cache before rethrowing.
 */
package com.zalsafen.lantevex.contact.data.repository

import com.zalsafen.lantevex.base.data.datasource.api.throwable.ApiThrowable
import com.zalsafen.lantevex.contact.data.datasource.api.ContactLoginApiClient
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactLoginResponseDto
import com.zalsafen.lantevex.contact.data.datasource.api.model.mapper.ContactLoginDtoDomainMapper
import com.zalsafen.lantevex.contact.data.datasource.cache.ContactUserInfoCache
import com.zalsafen.lantevex.contact.data.throwable.AutoLoginFailThrowable
import com.zalsafen.lantevex.contact.data.throwable.ContactNotAddedThrowable
import com.zalsafen.lantevex.contact.data.throwable.EmailNotSavedThrowable
import com.zalsafen.lantevex.contact.data.throwable.ExceededDailyLimitOfSentEmailThrowable
import com.zalsafen.lantevex.contact.data.throwable.SpamErrorMessageThrowable
import com.zalsafen.lantevex.contact.domain.mapper.ContactCommentsDataDomainMapper
import com.zalsafen.lantevex.contact.domain.mapper.ContactLoginDomainRequestDtoMapper
import com.zalsafen.lantevex.contact.domain.mapper.ContactTypeDomainDataMapper
import com.zalsafen.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactLoginDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.user.data.datasource.api.UserApiClient
import com.zalsafen.lantevex.user.data.datasource.cache.UserCache
import com.zalsafen.lantevex.user.domain.model.UserGuest

class ContactLoginInstalledRepository(
    private val contactLoginApiClient: ContactLoginApiClient,
    private val contactLoginDomainRequestDtoMapper: ContactLoginDomainRequestDtoMapper,
    private val contactUserInfoCache: ContactUserInfoCache,
    contactTypeDomainDataMapper: ContactTypeDomainDataMapper,
    private val contactLoginDtoDomainMapper: ContactLoginDtoDomainMapper,
    contactCommentsDataDomainMapper: ContactCommentsDataDomainMapper,
    private val userApiClient: UserApiClient,
    private val userCache: UserCache
) : ContactLoginRepository {

    /**
     * Server error codes read from the first error message; getSpecificContactError compares
     * against value, so a new code needs both an entry here and a branch there.
     */
    enum class ContactErrors(val value: Int) {
        EMAIL_NOT_SAVED(0),
        SPAM(-1),
        EXCEEDED_DAILY_LIMIT(-4)
    }

    override suspend fun sendContactWithLogin(
        contactModel: ContactDomainModel,
        filterDomainModel: FilterDomainModel
    ): ContactLoginDomainModel {
        try {
            return addContactWithLogin(contactModel, filterDomainModel)
        } catch (throwable: Throwable) {
            // Only ApiThrowable is translated into a contact error; any other failure is rethrown
            // as it came.
            val error = if (throwable is ApiThrowable) {
                getApiThrowableError(throwable)
            } else {
                throwable
            }

            throw error
        }
    }

    /**
     * An API error with an empty message list has no code to inspect, so it falls back to the
     * generic ContactNotAddedThrowable.
     */
    private fun getApiThrowableError(throwable: ApiThrowable) =
        if (throwable.errorApiModel.errorMessages.isNotEmpty()) {
            getSpecificContactError(throwable)
        } else {
            ContactNotAddedThrowable()
        }

    private fun getSpecificContactError(
        throwable: ApiThrowable
    ): Throwable {
        // Only the first error message decides the result: a first code of -4 yields
        // ExceededDailyLimitOfSentEmailThrowable, while an unlisted code such as 5 falls through
        // to ContactNotAddedThrowable.
        when (throwable.errorApiModel.errorMessages.first().code) {
            ContactErrors.EMAIL_NOT_SAVED.value -> {
                return EmailNotSavedThrowable()
            }
            ContactErrors.SPAM.value -> {
                return SpamErrorMessageThrowable()
            }
            ContactErrors.EXCEEDED_DAILY_LIMIT.value -> {
                return ExceededDailyLimitOfSentEmailThrowable()
            }
        }
        return ContactNotAddedThrowable()
    }

    private suspend fun addContactWithLogin(
        contactModel: ContactDomainModel,
        filterDomainModel: FilterDomainModel?
    ): ContactLoginDomainModel {
        val contactLoginaAddFormDto = contactLoginDomainRequestDtoMapper.map(
            contactModel,
            filterDomainModel
        )

        val contactLoginResponseDto = contactLoginApiClient.addContactLogin(contactLoginaAddFormDto)
        // A logged-in user, or a guest whose contact did not create a new account, gets a result
        // with no user and shouldUserLogIn false.
        return if (isFirstNoUserContact(contactLoginResponseDto.isNewUser)) {
            autoLoginNewUser(contactLoginResponseDto)
        } else {
            ContactLoginDomainModel(userLogged = null, shouldUserLogIn = false)
        }
    }

    /**
     * Reads the cached user after the API response arrives, so the result depends on the cache's
     * state at that moment.
     */
    private fun isFirstNoUserContact(isNewUser: Boolean) =
        userCache.getCurrentUserData() is UserGuest && isNewUser

    private suspend fun autoLoginNewUser(contactLoginResponseDto: ContactLoginResponseDto): ContactLoginDomainModel {
        try {
            // The returned value is not used; the call matters here only for whether it throws
            // before anything is cached.
            userApiClient.getUserExtended(
                contactLoginResponseDto.loginDto.authenticationToken,
                contactLoginResponseDto.loginDto.user.userId
            )
        } catch (t: AutoLoginFailThrowable) {
            // Clearing the cache leaves no partly set user; exception types other than
            // AutoLoginFailThrowable pass through without clearing.
            userCache.clearUserData()
            throw t
        }
        try {
            // apply returns the mapped model itself, after saving its logged user into the cache
            // when one is present.
            return contactLoginDtoDomainMapper.map(contactLoginResponseDto).apply {
                this.userLogged?.let {
                    userCache.saveUserData(it)
                }
            }
        } catch (t: AutoLoginFailThrowable) {
            userCache.clearUserData()
            throw t
        }
    }

    override suspend fun saveContactUserData(contactModel: ContactDomainModel) {
        with(contactUserInfoCache) {
            saveName(contactModel.user.name)
            saveEmail(contactModel.user.email)
            savePhone(contactModel.user.phone)
            // Comments are stored only when they are custom text, keyed by the mapped contact
            // type; other comment variants leave stored comments untouched.
            if (contactModel.comments is ContactCommentsDomainModel.Custom) {
                saveComments(
                    ContactTypeDomainDataMapper.map(contactModel.type),
                    contactModel.comments.comment
                )
            }
        }
    }
}
