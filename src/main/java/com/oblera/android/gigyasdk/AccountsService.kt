/*
 * Declares a Retrofit API for account calls, where each method sends a form-encoded POST to the
 * named endpoint and returns an RxJava Single. Every method takes apiKey first, and eight of the
 * eleven default targetEnv to "mobile". The registration-related calls take a regToken that the
 * caller must already hold. Optional userKey, lang and JSON fields are nullable, and Retrofit
 * leaves a field out of the form body when its value is null.
 */
package com.oblera.android.gigyasdk

import com.google.gson.JsonObject

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AccountsService {

    /**
     * Signs in with loginID and password, and userKey is sent only when it is non-null.
     */
    @FormUrlEncoded
    @POST("accounts.login")
    fun login(
        @Field("apiKey") apiKey: String,
        @Field("loginID") loginID: String,
        @Field("password") password: String,
        @Field("targetEnv") targetEnv: String = "mobile",
        @Field("userKey") userKey: String? = null
    ): Single<LoginOrRegisterResponse>

    @FormUrlEncoded
    @POST("accounts.initRegistration")
    fun initRegistration(
        @Field("apiKey") apiKey: String,
        @Field("targetEnv") targetEnv: String = "mobile",
        @Field("userKey") userKey: String? = null
    ): Single<InitRegistrationResponse>

    /**
     * finalizeRegistration defaults to true here, and a caller who passes false can use
     * finalizeRegistration below with the same apiKey and regToken. A null profile, data or
     * preferences value is dropped from the body.
     */
    @FormUrlEncoded
    @POST("accounts.register")
    fun register(
        @Field("apiKey") apiKey: String,
        @Field("regToken") regToken: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("profile") profile: JsonObject?,
        @Field("data") data: JsonObject?,
        @Field("preferences") preferences: JsonObject?,
        @Field("lang") lang: String?,
        @Field("targetEnv") targetEnv: String = "mobile",
        @Field("finalizeRegistration") finalizeRegistration: Boolean = true,
        @Field("userKey") userKey: String? = null
    ): Single<LoginOrRegisterResponse>

    /**
     * Unlike most calls here it sends no targetEnv, and it needs both a UID and a regToken.
     */
    @FormUrlEncoded
    @POST("accounts.setAccountInfo")
    fun setAccountInfo(
        @Field("apiKey") apiKey: String,
        @Field("UID") uid: String,
        @Field("regToken") regToken: String,
        @Field("preferences") preferences: JsonObject?,
        @Field("lang") lang: String?
    ): Single<LoginOrRegisterResponse>

    @FormUrlEncoded
    @POST("accounts.linkAccounts")
    fun linkAccounts(
        @Field("apiKey") apiKey: String,
        @Field("regToken") regToken: String,
        @Field("loginID") loginID: String,
        @Field("password") password: String
    ): Single<LoginOrRegisterResponse>

    /**
     * Authenticates with oauth_token and secret rather than with a login ID and password.
     */
    @FormUrlEncoded
    @POST("accounts.getAccountInfo")
    fun getAccountInfo(
        @Field("apiKey") apiKey: String,
        @Field("oauth_token") oauthToken: String,
        @Field("secret") secret: String,
        @Field("targetEnv") targetEnv: String = "mobile"
    ): Single<LoginOrRegisterResponse>

    /**
     * loginID, resetToken and newPassword all default to null, so callers can send any subset of
     * them. lang has no default and must be passed, even when it is null.
     */
    @FormUrlEncoded
    @POST("accounts.resetPassword")
    fun resetPassword(
        @Field("apiKey") apiKey: String,
        @Field("loginID") loginID: String? = null,
        @Field("passwordResetToken") resetToken: String? = null,
        @Field("newPassword") newPassword: String? = null,
        @Field("lang") lang: String?,
        @Field("targetEnv") targetEnv: String = "mobile",
        @Field("userKey") userKey: String? = null
    ): Single<ResetPasswordResponse>

    @FormUrlEncoded
    @POST("accounts.auth.magiclink.email.send")
    fun magicLinkEmailSend(
        @Field("apiKey") apiKey: String,
        @Field("email") email: String,
        @Field("targetEnv") targetEnv: String = "mobile"
    ): Single<MagicLinkEmailSendResponse>

    @FormUrlEncoded
    @POST("accounts.auth.magiclink.email.login")
    fun magicLinkLogin(
        @Field("apiKey") apiKey: String,
        @Field("vToken") vToken: String,
        @Field("code") code: String,
        @Field("targetEnv") targetEnv: String = "mobile"
    ): Single<MagicLinkLoginResponse>

    /**
     * provider defaults to "googleplus" and loginMode to "standard", so any other provider must be
     * passed explicitly. providerSessions is a plain string that the caller builds.
     */
    @FormUrlEncoded
    @POST("accounts.notifySocialLogin")
    fun socialLoginSignIn(
        @Field("apiKey") apiKey: String,
        @Field("providerSessions") providerSessions: String,
        @Field("targetEnv") targetEnv: String = "mobile",
        @Field("provider") provider: String = "googleplus",
        @Field("loginMode") loginMode: String = "standard"
    ): Single<SocialLoginResponse>

    @FormUrlEncoded
    @POST("accounts.finalizeRegistration")
    fun finalizeRegistration(
        @Field("apiKey") apiKey: String,
        @Field("regToken") regToken: String
    ): Single<LoginOrRegisterResponse>
}
