package com.oblera.android.gigyasdk

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Methods returning Single emit one GigyaSession on success, while magicLinkEmailSend,
 * resetPassword and confirmResetPassword return Completable and signal only success or failure.
 */
interface Gigya {

    /**
     * Tries to authenticate the user and returns the retrieved [GigyaSession].
     *
     * @param email The [String] email reference of the user to be logged in.
     * @param password [String] password of the user
     */
    fun login(email: String, password: String): Single<GigyaSession>

    /**
     * This method is used to link two social accounts when an account conflict occurs during a social
     * login attempt. A successful call to link a social account where the user has two accounts
     * will result, after approval, to having only the original account.
     *
     * @param regToken [String] the regToken that the API resolves in the provider and associated
     * identities
     * @param loginID [String] User email to link accounts
     * @param password [String] User password to link accounts
     */
    fun linkAccounts(regToken: String, loginID: String, password: String): Single<GigyaSession>

    /**
     *  This method is used to complete the registration action to create an account and return the
     *  session's [GigyaSession] associated with the user.
     *
     * @param email [String] Email address of the user
     * @param password [String] Password of the user
     * @param profile [Profile] object containing attributes of the new Profile
     * @param data [Map]<[String]> Custom data of a user
     * @param consents [List]<[Consent]> Consents of an user.
     * @param lang [String] Language to use in the validation email
     */
    fun register(
        email: String,
        password: String,
        profile: Profile?,
        data: Map<String, Any>?,
        consents: List<Consent>?,
        lang: String? = null
    ): Single<GigyaSession>


    /**
     * This method is used to complete the authentication action of using a Google account
     * and return the session's [GigyaSession] associated with the user.
     *
     * @param providerSessions [String] with the token received from an external identity provider
     * @param consents [Boolean] such as whether to use consents specified in the accounts.accountConsents parameter
     * @param accountPassword [String] password to use if required by the account flow
     * @param lang [String] language to use in the verification email
     */
    fun loginGoogleSignIn(
        providerSessions: String,
        consents: Boolean = false,
        accountPassword: String? = null,
        lang: String? = null
    ): Single<GigyaSession>

    /**
     * This method is used to complete the authentication action of using a Facebook account
     * and return the session's [GigyaSession] associated with the user.
     *
     * @param providerSessions [String] with the token received from an external identity provider
     * @param consents [Boolean] such as whether to use consents specified in the accounts.accountConsents parameter
     * @param accountPassword [String] password to use if required by the account flow
     * @param lang [String] language to use in the verification email
     */
    fun loginFacebookSignIn(
        providerSessions: String,
        consents: Boolean = false,
        accountPassword: String? = null,
        lang: String? = null
    ): Single<GigyaSession>

    /**
     *
     * This method is used to complete the registration using Google account
     * and return the session's [GigyaSession] associated with the user.
     *
     * @param accountInfo [String] with the account information when a user has gone through the registration and
     * then links accounts. Example: accountInfo=\{"socialFirstName":"Jane","socialLastName":"Doe","socialIsActive":true\}
     * @param regToken [String] received from an external identity provider
     * @param lang [String] language to use in the verification email
     * @param consents [List]<[Consent]> Consents of an user
     */
    fun registerGoogleSignIn(
        accountInfo: String,
        regToken: String,
        lang: String? = null,
        consents: List<Consent>? = null,
    ): Single<GigyaSession>

    /**
     * This method complete the magic link authentication flow
     * @param vToken [String] Magic link token
     * @param code [String] Magic link code
     */
    fun magicLinkLogin(vToken: String, code: String): Single<GigyaSession>

    /**
     * This method sends an external link via mail. The link can be followed to log in without a password directly from your mailbox.
     *
     * @param email String of the email address to
     */
    fun magicLinkEmailSend(email: String): Completable

    /**
     * This method sends a verification email to the user.
     *
     * @param email [String] email address reference for the user
     * @param lang [String] language to use in the verification email
     */
    fun resetPassword(email: String, lang: String? = null): Completable

    /**
     * This method is used to verify a forgotten password request,
     * and change the password of the account in the current session.
     *
     * @param resetPasswordToken [String]  token received in the email
     * @param newPassword [String] new password for the account
     * @param lang [String] The email template variant used.
     */
    fun confirmResetPassword(resetPasswordToken: String, newPassword: String, lang: String? = null): Completable

}
