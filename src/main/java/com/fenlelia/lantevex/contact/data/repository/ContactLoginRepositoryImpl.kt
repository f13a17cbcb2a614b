/*
 * Sends a contact request, turns server errors into contact-specific throwables, and, when a
 * guest's contact creates a new account, logs that user in automatically. sendContactWithLogin
 * wraps the flow. addContactWithLogin posts the request and asks isFirstNoUserContact whether
 * auto-login applies. autoLoginNewUser then fetches extended user data and caches the logged user.
 * The rest stores the name, email, phone and per-type comments a guest typed, and reads them back
 * so a later contact form can be prefilled.
 */
package com.fenlelia.lantevex.contact.data.repository

import com.fenlelia.lantevex.contact.data.datasource.api.ContactLoginApiClient
import com.fenlelia.lantevex.contact.data.datasource.cache.ContactUserInfoCache
import com.fenlelia.lantevex.contact.data.mapper.ContactCommentsDataDomainMapper
import com.fenlelia.lantevex.contact.data.mapper.ContactLoginDomainRequestDtoMapper
import com.fenlelia.lantevex.contact.data.mapper.ContactLoginDtoDomainMapper
import com.fenlelia.lantevex.contact.data.mapper.ContactTypeDomainDataMapper
import com.fenlelia.lantevex.contact.data.model.ContactLoginResponseDto
import com.fenlelia.lantevex.contact.data.throwable.AutoLoginFailThrowable
import com.fenlelia.lantevex.contact.data.throwable.ContactNotAddedThrowable
import com.fenlelia.lantevex.contact.data.throwable.EmailNotSavedThrowable
import com.fenlelia.lantevex.contact.data.throwable.ExceededDailyLimitOfSentEmailThrowable
import com.fenlelia.lantevex.contact.data.throwable.SpamErrorMessageThrowable
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactLoginDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserGuestInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.contact.domain.repository.ContactLoginRepository
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.fenlelia.realestate.network.api.throwable.ApiThrowable
import com.fenlelia.lantevex.account.data.mapper.LoginDtoUserLoggedMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.user.data.datasource.api.UserApiClient

class ContactLoginRepositoryImpl(
    private val contactLoginApiClient: ContactLoginApiClient,
    private val contactLoginDomainRequestDtoMapper: ContactLoginDomainRequestDtoMapper,
    private val contactUserInfoCache: ContactUserInfoCache,
    private val contactTypeDomainDataMapper: ContactTypeDomainDataMapper,
    private val contactLoginDtoDomainMapper: ContactLoginDtoDomainMapper,
    private val contactCommentsDataDomainMapper: ContactCommentsDataDomainMapper,
    private val userApiClient: UserApiClient,
    private val userCache: UserCache,
    private val loginDtoUserLoggedMapper: LoginDtoUserLoggedMapper,
) : ContactLoginRepository {

    /**
     * Any ApiThrowable raised anywhere in the flow, including the auto-login step, is swapped for
     * a contact error. All other throwables propagate unchanged.
     */
    override suspend fun sendContactWithLogin(
        contactDomainModel: ContactDomainModel,
        filterDomainModel: FilterDomainModel
    ): ContactLoginDomainModel =
        try {
            addContactWithLogin(contactDomainModel, filterDomainModel)
        } catch (apiThrowable: Throwable) {
            when (apiThrowable) {
                is ApiThrowable ->
                    throw getApiThrowableError(apiThrowable)
                else -> throw apiThrowable
            }
        }

    /**
     * Errors with a null or empty message list always become ContactNotAddedThrowable. Otherwise
     * the first message decides.
     */
    private fun getApiThrowableError(apiThrowable: ApiThrowable): Throwable =
        if (!apiThrowable.errorApiModel.errorMessages.isNullOrEmpty()) {
            getSpecificContactError(apiThrowable)
        } else {
            ContactNotAddedThrowable()
        }

    private fun getSpecificContactError(error: ApiThrowable): Throwable {
        // Only the first message's code is checked. For example, code -1 gives
        // SpamErrorMessageThrowable, while an unlisted code such as 5, or a null code, falls
        // through to ContactNotAddedThrowable.
        val code = error.errorApiModel.errorMessages?.first()?.code
        return when (code) {
            ContactErrors.EMAIL_NOT_SAVED.value -> EmailNotSavedThrowable()
            ContactErrors.SPAM.value -> SpamErrorMessageThrowable()
            ContactErrors.EXCEEDED_DAILY_LIMIT.value -> ExceededDailyLimitOfSentEmailThrowable()
            else -> ContactNotAddedThrowable()
        }
    }

    private suspend fun addContactWithLogin(
        contactDomainModel: ContactDomainModel,
        filterDomainModel: FilterDomainModel
    ): ContactLoginDomainModel {
        val contactDataRequest = contactLoginDomainRequestDtoMapper.map(contactDomainModel, filterDomainModel)
        val contactLoginResponse = contactLoginApiClient.addContactLogin(contactDataRequest)
        val isNewUser = contactLoginResponse.isNewUser
        // Auto-login needs both conditions: the cached user is a guest and the server reports a
        // new user. A logged-in user, or a guest whose email already had an account, gets no
        // login.
        return if (isFirstNoUserContact(isNewUser)) {
            autoLoginNewUser(contactLoginResponse)
        } else {
            val email = contactDomainModel.user.email
            // In that case the result carries only the email submitted in the contact form. Its
            // other fields are null or false.
            ContactLoginDomainModel(null, false, null, email)
        }
    }

    /**
     * Reads the current user from the cache on each call, so the answer reflects whoever is stored
     * when the response arrives.
     */
    private suspend fun isFirstNoUserContact(isNewUser: Boolean): Boolean {
        val currentUser = userCache.getCurrentUserData()
        return currentUser is UserGuest && isNewUser
    }

    private suspend fun autoLoginNewUser(contactLoginResponse: ContactLoginResponseDto): ContactLoginDomainModel {
        // The steps are ordered. The token and user id from the login response are needed to fetch
        // extended data, and both the response and the extended data are needed to build the
        // logged user before it is cached.
        try {
            val loginDto = contactLoginResponse.loginDto
            val authToken = loginDto.authenticationToken
            val userId = loginDto.user.userId
            val userExtendedDto = userApiClient.getUserExtended(authToken, userId)
            val userLogged = loginDtoUserLoggedMapper.map(loginDto, userExtendedDto)
            userCache.saveUserData(userLogged)
            // Maps the whole response, then replaces its userLogged with the same object that was
            // just saved to the cache.
            return contactLoginDtoDomainMapper.map(contactLoginResponse).copy(userLogged = userLogged)
        } catch (throwable: AutoLoginFailThrowable) {
            userCache.clearUserData()
            throw throwable
        }
    }

    override suspend fun saveContactUserData(contactDomainModel: ContactDomainModel) {
        contactUserInfoCache.saveName(contactDomainModel.user.name)
        contactUserInfoCache.saveEmail(contactDomainModel.user.email)
        contactUserInfoCache.savePhone(contactDomainModel.user.phone)
        // Comments are saved only when they are custom. They are keyed by the contact type in data
        // form, so each type keeps its own text, and other comment kinds leave previously saved
        // comments as they are.
        if (contactDomainModel.comments is ContactCommentsDomainModel.Custom) {
            val contactTypeData = contactTypeDomainDataMapper.map(contactDomainModel.type)
            val comment = contactDomainModel.comments.comment
            contactUserInfoCache.saveComments(contactTypeData, comment)
        }
    }

    /**
     * Rebuilds guest info from the cache. Comments are looked up through the same type mapper that
     * saveContactUserData uses, so a type saved there is found here.
     */
    override suspend fun getContactUserGuestInfo(informationType: InformationType): ContactUserInfoDomainModel {
        val name = contactUserInfoCache.getName()
        val email = contactUserInfoCache.getEmail()
        val phone = contactUserInfoCache.getPhone()
        val comments = getCommentsByContactType(informationType)
        val hasSavedInfo = contactUserInfoCache.hasSavedInfo
        return ContactUserGuestInfoDomainModel(name, email, phone, comments, hasSavedInfo)
    }

    private suspend fun getCommentsByContactType(informationType: InformationType): ContactCommentsDomainModel {
        val contactTypeData = contactTypeDomainDataMapper.map(informationType)
        val comments = contactUserInfoCache.getCommentsByContactType(contactTypeData)
        return contactCommentsDataDomainMapper.map(comments)
    }

    override suspend fun getContactPhone(): String = contactUserInfoCache.getPhone()

    override suspend fun clearContactUserInfo() {
       contactUserInfoCache.clear()
    }

    /**
     * Codes compared against the first error message's code in getSpecificContactError. For
     * example, -4 selects ExceededDailyLimitOfSentEmailThrowable.
     */
    enum class ContactErrors(val value: Int) {
        EMAIL_NOT_SAVED(0),
        SPAM(-1),
        EXCEEDED_DAILY_LIMIT(-4)

    }
}
