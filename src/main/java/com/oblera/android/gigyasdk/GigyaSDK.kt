package com.oblera.android.gigyasdk

import android.os.Build
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gigya SDK client
 *
 * @property config is Gigya configuration with region environment, api key and tenant information.
 * @property socialGoogleSessionProvider is the object that contains the callback to create a SocialSession to login with Google Sign-In
 */
@ExperimentalUnsignedTypes
class GigyaSDK(
    private val config: Config,
    debugInterceptor: Interceptor? = null,
    private val socialGoogleSessionProvider: SocialSessionProvider? = null,
    private val socialFacebookSessionProvider: SocialSessionProvider? = null
) : Gigya {

    /**
     * This is lazy so the Build fields are read only when the first request passes through the
     * interceptor.
     */
    private val userAgent: String by lazy {
        "Android Gigya SDK (${Build.VERSION.RELEASE}/${Build.VERSION.SDK_INT}; ${Build.MODEL}; ${Build.PRODUCT};)"
    }

    /**
     * userKey comes from the environment, not from config.apiKey, and is sent with login,
     * registration and password reset calls.
     */
    private val userKey: String = config.environment.userKey

    private val accountsService: AccountsService
    private val consentsService: ConsentsService

    init {
        // Accounts calls always go to this fixed host. Only the consents host varies with
        // config.environment.
        val sdkBaseUrl = "https://accounts.eu1.gigya.com/"
        val consentsEndpoint = config.environment.consentsEndpoint
        // The header interceptor is added before the optional debug interceptor, and OkHttp runs
        // application interceptors in the order they were added, so the debug interceptor already
        // sees the User-Agent header.
        val okHttpClientBuilder = OkHttpClient.Builder().addInterceptor(headerRequestInterceptor())

        if (debugInterceptor != null) {
            okHttpClientBuilder.addInterceptor(debugInterceptor)
        }

        val baseBuilder = Retrofit.Builder()
            .client(okHttpClientBuilder.build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())

        val sdkRetrofit = baseBuilder.baseUrl(sdkBaseUrl).build()

        // Retrofit requires a base URL whose path ends in "/", so consentsEndpoint must end with a
        // slash or build() throws here. The builder is reused, but sdkRetrofit was already built
        // with the accounts URL and keeps it. Both services share one OkHttpClient and its
        // interceptors.
        val consentsRetrofit = baseBuilder.baseUrl(consentsEndpoint).build()

        accountsService = sdkRetrofit.create(AccountsService::class.java)
        consentsService = consentsRetrofit.create(ConsentsService::class.java)
    }

    /**
     * It matches the consents from the user with the consents from the Consents service
     *
     * @param consents the list of consents from the user
     * @param consentsResponse the consents response from the Consents service
     */
    @ExperimentalUnsignedTypes
    internal fun matchConsents(
        consents: List<Consent>?,
        consentsResponse: ConsentsResponse
    ): List<Consent> {
        // The service's consents are copied into new Consent objects built from just their key and
        // value.
        val allConsents = mutableListOf<Consent>()
        for (consent in consentsResponse.consents) {
            allConsents.add(Consent(consent.key, consent.value))
        }
        var resultConsents: List<Consent> = allConsents

        if (consents != null) {
            // union keeps iteration order and drops elements that are equal. The result starts
            // with the user's consents, followed by service consents not already present. Example:
            // user [A] and service [A, B] give [A, B]. When consents is null, the service list is
            // returned unchanged.
            resultConsents = consents.union(allConsents).toList()
        }

        return resultConsents
    }

    /**
     * Start a new session with an username and a password.
     *
     * @param email is an account identifier
     * @param password is account password
     * @return a Single<GigyaSession> object, error can be a LoginException
     */
    @ExperimentalUnsignedTypes
    override fun login(email: String, password: String) = accountsService.login(
        apiKey = config.apiKey,
        email = email,
        password = password,
        userKey = userKey
    ).map { response ->
        when {
            // On a zero errorCode the response goes straight to toGigyaSession, which asserts the
            // session fields are non-null.
            containsErrors(response.errorCode) -> throw LoginException.Factory.createFromResponse(
                errorCode = response.errorCode,
                errorMessage = response.errorMessage,
                errorDetails = response.errorDetails
            )
            else -> toGigyaSession(response = response)
        }
    }

    /**
     * It requests the availability to login with Google Sign-In
     *
     * @return Single<GigyaSession> with the session of the user otherwise throw an exception (can be login exception)
     */
    @ExperimentalUnsignedTypes
    override fun loginGoogleSignIn(
        providerSessions: String,
        consents: Boolean,
        accountPassword: String?,
        lang: String?
    ): Single<GigyaSession> {
        // With no provider, this throws synchronously when called rather than emitting an error
        // through the Single, so callers need a try/catch as well as an error handler.
        return socialGoogleSessionProvider?.let {
            socialLogin(it, providerSessions, consents, accountPassword, lang, "googleplus")
        } ?: throw IllegalArgumentException("To use Login with Google Sign In you need to provide a SocialSessionProvider to GigyaSDK class")
    }

    /**
     * It requests the availability to login with Facebook Sign-In
     *
     * @param providerSessions it is an object with the facebook information retrieved from the
     * Facebook Sign-In (see [FacebookSession])
     * @param consents it represents the user consent
     * @param accountPassword represents the password account if user registration is required
     * @param lang the language to be use
     *
     * @return Single<GigyaSession> with the session of the user otherwise throw an exception (can be login exception)
     */
    @ExperimentalUnsignedTypes
    override fun loginFacebookSignIn(
        providerSessions: String,
        consents: Boolean,
        accountPassword: String?,
        lang: String?
    ): Single<GigyaSession> {
        return socialFacebookSessionProvider?.let {
            socialLogin(it, providerSessions, consents, accountPassword, lang, "facebook")
        }
            ?: throw IllegalArgumentException("To use Login with Facebook Sign In you need to provide a SocialSessionProvider to GigyaSDK class")
    }

    @ExperimentalUnsignedTypes
    private fun socialLogin(
        socialSessionProvider: SocialSessionProvider,
        providerSessions: String,
        consents: Boolean,
        accountPassword: String?,
        lang: String?,
        gsProvider: String
    ): Single<GigyaSession> {
        // socialSessionProvider is invoked while the Single is built, before subscription, so any
        // exception it throws is also synchronous.
        return accountsService.socialLoginSignIn(
            apiKey = config.apiKey,
            providerSessions = socialSessionProvider(providerSessions),
            gsProvider = gsProvider
        ).flatMap { loginResponse ->

            when {
                // This branch handles both an error code and a success code with no sessionInfo.
                // Only the first carries Gigya error details.
                containsErrors(loginResponse.errorCode) || loginResponse.sessionInfo == null -> {
                    when {
                        // errorCode is 0 here but sessionInfo is missing, so there is nothing to
                        // map. A fixed GenericException with code 1 is reported instead.
                        !containsErrors(loginResponse.errorCode) -> throw LoginException.GenericException(
                            1,
                            "Gigya API Contract Exception",
                            errorDetails = "Params do not fit with SocialLoginResponse"
                        )
                        else -> {
                            // accountInfo and regToken are kept on the exception so callers can
                            // continue registration or linking themselves when this method
                            // rethrows it.
                            val loginException = LoginException.Factory.createFromResponse(
                                errorCode = loginResponse.errorCode,
                                errorMessage = loginResponse.errorMessage,
                                errorDetails = loginResponse.errorDetails,
                                accountInfo = loginResponse.accountInfo,
                                regToken = loginResponse.regToken
                            )

                            // Automatic registration runs only when the caller passed consents =
                            // true and the error maps to AccountPendingRegistration. It goes
                            // through registerGoogleSignIn whatever gsProvider is, and the !!
                            // assertions assume the response carries accountInfo and regToken in
                            // that case.
                            if (consents && loginException is LoginException.AccountPendingRegistration) {
                                registerGoogleSignIn(
                                    accountInfo = loginResponse.accountInfo!!,
                                    regToken = loginResponse.regToken!!,
                                    lang = lang
                                )
                            } else if (!accountPassword.isNullOrBlank() && loginResponse.regToken != null && loginResponse.existingLoginID != null && loginException is LoginException.LoginIdentifierExists) {
                                linkAccounts(
                                    regToken = loginResponse.regToken,
                                    loginID = loginResponse.existingLoginID,
                                    password = accountPassword
                                )
                            } else {
                                // Rethrowing inside flatMap delivers the mapped LoginException as
                                // the Single's error.
                                throw loginException
                            }
                        }
                    }
                }
                else -> {
                    // The login response only carries session credentials. A second call using
                    // that token and secret fetches the uid and signature needed for the session.
                    accountsService.getAccountInfo(
                        apiKey = config.apiKey,
                        loginToken = loginResponse.sessionInfo.token,
                        loginSecret = loginResponse.sessionInfo.secret
                    ).map { accountInfoResponse ->
                        when {
                            containsErrors(accountInfoResponse.errorCode) -> throw LoginException.Factory.createFromResponse(
                                errorCode = accountInfoResponse.errorCode,
                                errorMessage = accountInfoResponse.errorMessage,
                                errorDetails = accountInfoResponse.errorDetails
                            )
                            else -> toGigyaSession(response = accountInfoResponse)
                        }
                    }
                }
            }
        }
    }

    /**
     * Register a user with Google Sign-In
     *
     * @param accountInfo the object that represents the user
     * @param regToken the register token to link both objects(account and credential)
     * @param lang the language to be use
     * @param consents the allowed consents of the user
     *
     * @return a Single<GigyaSession> object, error can be a RegisterException
     */
    @ExperimentalUnsignedTypes
    override fun registerGoogleSignIn(
        accountInfo: String,
        regToken: String,
        lang: String?,
        consents: List<Consent>?
    ): Single<GigyaSession> {
        // The JSON is parsed when the method is called, so malformed accountInfo throws
        // synchronously. A missing uid only fails later, inside the chain.
        val accountInfoData = Gson().fromJson(accountInfo, AccountInfo::class.java)

        // The steps run in order: consents are fetched, account info is set with the merged
        // consents, then registration is finalized. Only finalizeRegistration's errorCode decides
        // success or failure.
        return consentsService.getContents(tenantCode = config.tenant.code).flatMap { consentsResponse ->
            accountsService.setAccountInfo(
                apiKey = config.apiKey,
                userInfo = accountInfoData.uid!!,
                regToken = regToken,
                jsonData = matchConsents(consents = consents, consentsResponse = consentsResponse).toJsonObject(),
                lang = lang
            ).flatMap {
                accountsService.finalizeRegistration(
                    apiKey = config.apiKey,
                    regToken = regToken
                ).map { registerResponse ->
                    when {
                        containsErrors(registerResponse.errorCode) -> throw RegisterException.Factory.createFromResponse(
                            registerResponse = registerResponse
                        )
                        else -> toGigyaSession(response = registerResponse)
                    }
                }
            }
        }
    }

    /**
     * Link accounts (loginID and credential)
     *
     * @param regToken the register token to link loginID and credential.
     * @param loginID the loginID to link with the credential
     * @param password the loginID password
     *
     * @return Single<GigyaSession> with the session of the user otherwise throw an exception (can be login exception)
     */
    @ExperimentalUnsignedTypes
    override fun linkAccounts(regToken: String, loginID: String, password: String) =
        accountsService.linkAccounts(
            apiKey = config.apiKey,
            regToken = regToken,
            loginID = loginID,
            password = password
        ).map { loginResponse ->
            when {
                containsErrors(loginResponse.errorCode) -> throw LoginException.Factory.createFromResponse(
                    errorCode = loginResponse.errorCode,
                    errorMessage = loginResponse.errorMessage,
                    errorDetails = loginResponse.errorDetails
                )
                else -> toGigyaSession(response = loginResponse)
            }
        }

    /**
     * Create a new Account.
     *
     * @param email is the user e-mail
     * @param password is user password
     * @param profile optional user profile info
     * @param data optional object of custom user data
     * @param lang optional user language in ISO 639-1 format
     * @return a Single<GigyaSession> object, error can be a RegisterException
     */
    @ExperimentalUnsignedTypes
    override fun register(
        email: String,
        password: String,
        profile: Profile?,
        data: Map<String, Any>?,
        consents: List<Consent>?,
        lang: String?
    ) = accountsService.initRegistration(apiKey = config.apiKey, userKey = userKey)
        .map { response ->
            when {
                // A failed init stops the chain before the consents service or register are
                // called.
                containsErrors(response.errorCode) -> throw InitRegistrationException(
                    errorCode = response.errorCode,
                    errorMessage = response.errorMessage,
                    errorDetails = response.errorDetails
                )
                else -> response
            }
        }
        .flatMap { initRegistrationResponse ->
            consentsService.getContents(tenantCode = config.tenant.code).flatMap { consentsResponse ->

                accountsService.register(
                    apiKey = config.apiKey,
                    regToken = initRegistrationResponse.regToken,
                    email = email,
                    password = password,
                    profile = profile?.toJsonObject(),
                    data = data?.toJsonObject(),
                    preferences = matchConsents(
                        consents = consents,
                        consentsResponse = consentsResponse
                    ).toJsonObject(),
                    lang = lang,
                    userKey = userKey
                )
            }
        }
        .map { response ->
            when {
                // This map receives the register response. InitRegistrationException comes only
                // from the earlier step.
                containsErrors(response.errorCode) -> throw RegisterException.Factory.createFromResponse(
                    registerResponse = response
                )
                else -> toGigyaSession(response = response)
            }
        }

    /**
     * Start the reset password request.
     *
     * @param email is the user e-mail
     * @param lang optional user language in ISO 639-1 format
     * @return a Completable object, error can be a ResetPasswordException
     */
    override fun resetPassword(email: String, lang: String?) =
        accountsService.resetPassword(
            apiKey = config.apiKey,
            loginId = email,
            lang = lang,
            userKey = userKey
        )
            .map { response ->
                when {
                    // ignoreElement drops the successful response, so callers only see completion
                    // or a ResetPasswordException.
                    containsErrors(response.errorCode) -> throw ResetPasswordException(
                        errorCode = response.errorCode,
                        errorMessage = response.errorMessage,
                        errorDetails = response.errorDetails
                    )
                    else -> response
                }
            }.ignoreElement()

    /**
     * Complete the reset password request.
     *
     * @param resetPasswordToken is the reset password token obtained in previous step.
     * @param newPassword is the new password to set
     * @param lang optional user language in ISO 639-1 format
     * @return a Completable object, error can be a ResetPasswordException
     */
    override fun confirmResetPassword(resetPasswordToken: String, newPassword: String, lang: String?) =
        accountsService.resetPassword(
            apiKey = config.apiKey,
            passwordResetToken = resetPasswordToken,
            newPassword = newPassword,
            lang = lang,
            userKey = userKey
        )
            .map { response ->
                when {
                    containsErrors(response.errorCode) -> throw ResetPasswordException(
                        errorCode = response.errorCode,
                        errorMessage = response.errorMessage,
                        errorDetails = response.errorDetails
                    )
                    else -> response
                }
            }.ignoreElement()

    /**
     * Send e-mail with Magic Link.
     *
     * @param email is the user e-mail
     */
    @ExperimentalUnsignedTypes
    override fun magicLinkEmailSend(email: String) = accountsService.magicLinkEmailSend(
        apiKey = config.apiKey, email = email
    ).map { response ->
        when {
            // Send failures use LoginException mapping. On success the result is discarded and
            // only completion is reported.
            containsErrors(response.errorCode) -> throw LoginException.Factory.createFromResponse(
                errorCode = response.errorCode,
                errorMessage = response.errorMessage,
                errorDetails = response.errorDetails
            )
            else -> Unit
        }
    }.ignoreElement()

    /**
     * It requests the availability to log in with MagicLink
     *
     * @param vToken is provided within the deep link
     * @param code is provide within the deep link
     * @return Single<GigyaSession> with the session of the user otherwise throw an exception (can be login exception)
     */
    @ExperimentalUnsignedTypes
    override fun magicLinkLogin(vToken: String, code: String) = accountsService.magicLinkLogin(
        apiKey = config.apiKey,
        vToken = vToken,
        code = code
    )
        .map { response ->
            when {
                // regToken is passed through so a magic-link error can carry a registration token
                // onward.
                containsErrors(response.errorCode) -> throw LoginException.Factory.createFromResponse(
                    errorCode = response.errorCode,
                    errorMessage = response.errorMessage,
                    errorDetails = response.errorDetails,
                    regToken = response.regToken
                )
                else -> toGigyaSession(response = response)
            }
        }

    private fun headerRequestInterceptor(): Interceptor {
        // addHeader appends, so a User-Agent already set on a request would end up with two
        // values.
        return Interceptor { chain ->
            val newRequest: Request = chain.request().newBuilder()
                .addHeader("User-Agent", userAgent)
                .build()
            chain.proceed(newRequest)
        }
    }

    /**
     * A zero errorCode is trusted to mean uid, uidSignature and signatureTimestamp are present. If
     * any is null, the !! throws an NPE, which becomes the Single's error because this runs inside
     * map.
     */
    private fun toGigyaSession(response: LoginOrRegisterResponse) = GigyaSession(
        uid = response.uid!!,
        uidSignature = response.uidSignature!!,
        signatureTimestamp = response.signatureTimestamp!!
    )

    private fun toGigyaSession(response: MagicLinkLoginResponse) = GigyaSession(
        uid = response.uid!!,
        uidSignature = response.uidSignature!!,
        signatureTimestamp = response.signatureTimestamp!!
    )

    /**
     * Only 0 counts as success; any other value, including negative ones, is treated as an error.
     */
    private fun containsErrors(errorCode: Int) = errorCode != 0
}
