/*
 * Sends a contact request that can also create an account, turns API failures into
 * contact-specific throwables, and logs in a guest automatically when the server reports a new
 * user. sendContactWithLogin wraps addContactWithLogin. That method maps the domain models to a
 * request, posts it, and checks the cached user and the response's new-user flag to decide whether
 * to run the auto-login. Auto-login fetches the extended user with the returned token and stores
 * the result in the user cache. saveContactUserData separately keeps the contact's details in the
 * contact info cache.
 */
package com.zalsafen.lantevex.contact.base.installed.data.repository

import com.fenlelia.realestate.network.api.throwable.ApiThrowable
import com.zalsafen.lantevex.account.data.datasource.api.model.mapper.LoginDtoUserLoggedMapper
import com.zalsafen.lantevex.contact.base.installed.data.datasource.api.ContactLoginApiClient
import com.zalsafen.lantevex.contact.base.installed.domain.mapper.ContactLoginDomainRequestDtoMapper
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactLoginResponseDto
import com.zalsafen.lantevex.contact.data.datasource.api.model.mapper.ContactLoginDtoDomainMapper
import com.zalsafen.lantevex.contact.data.datasource.cache.ContactUserInfoCache
import com.zalsafen.lantevex.contact.data.repository.ContactLoginRepository
import com.zalsafen.lantevex.contact.data.throwable.AutoLoginFailThrowable
import com.zalsafen.lantevex.contact.data.throwable.ContactNotAddedThrowable
import com.zalsafen.lantevex.contact.data.throwable.EmailNotSavedThrowable
import com.zalsafen.lantevex.contact.data.throwable.ExceededDailyLimitOfSentEmailThrowable
import com.zalsafen.lantevex.contact.data.throwable.SpamErrorMessageThrowable
import com.zalsafen.lantevex.contact.domain.mapper.ContactCommentsDataDomainMapper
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
    private val contactTypeDomainDataMapper: ContactTypeDomainDataMapper,
    private val contactLoginDtoDomainMapper: ContactLoginDtoDomainMapper,
    private val contactCommentsDataDomainMapper: ContactCommentsDataDomainMapper,
    private val userApiClient: UserApiClient,
    private val userCache: UserCache,
    private val loginDtoUserLoggedMapper: LoginDtoUserLoggedMapper
) : ContactLoginRepository {

    override suspend fun sendContactWithLogin(
        contactDomainModel: ContactDomainModel,
        filterDomainModel: FilterDomainModel
    ): ContactLoginDomainModel {
        return try {
            addContactWithLogin(
                contactDomainModel = contactDomainModel,
                filterDomainModel = filterDomainModel
            )
        } catch (throwable: Throwable) {
            // Only ApiThrowable is translated. Any other throwable, including
            // AutoLoginFailThrowable, is rethrown unchanged.
            if (throwable is ApiThrowable) {
                throw getApiThrowableError(throwable)
            }
            throw throwable
        }
    }

    private fun getApiThrowableError(apiThrowable: ApiThrowable): Throwable {
        // This is true only when errorMessages is non-null and has at least one entry. A null or
        // empty list yields the generic ContactNotAddedThrowable.
        val hasMinErrors = !apiThrowable.errorApiModel.errorMessages.isNullOrEmpty()
        return if (hasMinErrors) {
            getSpecificContactError(apiThrowable)
        } else {
            ContactNotAddedThrowable()
        }
    }

    /**
     * Only the first error message's code is inspected. For example, a first code of -1 gives
     * SpamErrorMessageThrowable, while a code of 3 or a null code falls to
     * ContactNotAddedThrowable.
     */
    private fun getSpecificContactError(error: ApiThrowable): Throwable =
        when (
            error.errorApiModel.errorMessages?.first()?.code
        ) {
            ContactErrors.EMAIL_NOT_SAVED.value -> EmailNotSavedThrowable()
            ContactErrors.SPAM.value -> SpamErrorMessageThrowable()
            ContactErrors.EXCEEDED_DAILY_LIMIT.value -> ExceededDailyLimitOfSentEmailThrowable()
            else -> ContactNotAddedThrowable()
        }

    private suspend fun addContactWithLogin(
        contactDomainModel: ContactDomainModel,
        filterDomainModel: FilterDomainModel
    ): ContactLoginDomainModel {
        val contactRequestDto = contactLoginDomainRequestDtoMapper.map(contactDomainModel, filterDomainModel)
        val contactLoginResponseDto = contactLoginApiClient.addContactLogin(contactRequestDto)
        // Auto-login needs both a cached guest and a new-user response. Otherwise the result
        // carries no login data, false in the second position, and the email from the contact's
        // own user.
        return if (isFirstNoUserContact(contactLoginResponseDto.isNewUser)) {
            autoLoginNewUser(contactLoginResponseDto)
        } else {
            ContactLoginDomainModel(null, false, null, contactDomainModel.user.email)
        }
    }

    private suspend fun isFirstNoUserContact(isNewUser: Boolean): Boolean {
        // The guest check reads the cache after the API call has returned, not before the request
        // was sent.
        val isGuest = userCache.getCurrentUserData() is UserGuest
        return isGuest && isNewUser
    }

    private suspend fun autoLoginNewUser(contactLogin: ContactLoginResponseDto): ContactLoginDomainModel =
        try {
            // The token and user id come from the contact response's login data, so no separate
            // login call is made.
            val userExtended = userApiClient.getUserExtended(
                contactLogin.loginDto.authenticationToken,
                contactLogin.loginDto.user.userId
            )
            val userLogged = loginDtoUserLoggedMapper.map(contactLogin.loginDto, userExtended)

            // The logged user is cached before the result is built. copy(userLogged) places it in
            // the first constructor parameter of the mapped model.
            userCache.saveUserData(userLogged)
            contactLoginDtoDomainMapper.map(contactLogin).copy(userLogged)
        } catch (throwable: AutoLoginFailThrowable) {
            userCache.clearUserData()
            throw throwable
        }

    override suspend fun saveContactUserData(contactDomainModel: ContactDomainModel) {
        contactUserInfoCache.saveName(contactDomainModel.user.name)
        contactUserInfoCache.saveEmail(contactDomainModel.user.email)
        contactUserInfoCache.savePhone(contactDomainModel.user.phone)

        // Comments are saved only for the Custom variant, under the data mapped from the contact
        // type. Name, email and phone are saved in every case.
        with(contactDomainModel.comments) {
            if (this is ContactCommentsDomainModel.Custom) {
                val data = ContactTypeDomainDataMapper.map(contactDomainModel.type)
                contactUserInfoCache.saveComments(data, comment)
            }
        }
    }

    /**
     * These values are compared with the Int code of the first API error message in
     * getSpecificContactError.
     */
    enum class ContactErrors(val value: Int) {
        EMAIL_NOT_SAVED(0),
        SPAM(-1),
        EXCEEDED_DAILY_LIMIT(-4)
    }
}
