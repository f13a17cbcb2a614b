/*
 * Builds header values for the form API calls: a Base64 Authorization token from the logged user
 * plus the device's Android ID, and a versioned Accept media type.
 */
package com.fenlelia.realestate.pta.data.credentials

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Base64
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import kotlin.text.Charsets

@OpenClassOnDebug
class FormBuilderApiCredentials(
    private val context: Context,
    private val getUserLoggedUseCase: GetUserLoggedUseCase
) {

    /**
     * Joins user id, authentication token and Android ID as &-separated key=value pairs, then
     * Base64-encodes them with NO_WRAP so the token stays on one header line.
     */
    suspend fun getAuthToken(): String {
        val userLogged = getUserLoggedUseCase.getUserLogged()

        val rawAuthToken =
            "user_id=${userLogged.userId}&authentication_token=${userLogged.authenticationToken}&session_id=${getAndroidId()}"

        return Base64.encode(rawAuthToken.toByteArray(), Base64.NO_WRAP)
            .toString(Charsets.UTF_8)
    }

    /**
     * With version "1" this gives "application/vnd.oblera.v1+json;", passed as the Accept
     * header.
     */
    fun getApiVersionHeaderToInsert() = "application/vnd.oblera.v$FORM_PTA_API_VERSION+json;"

    /**
     * ANDROID_ID is read here to fill session_id in getAuthToken.
     */
    @SuppressLint("HardwareIds")
    private fun getAndroidId() =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    companion object {
        // Changing this changes the media type in every Accept value getApiVersionHeaderToInsert
        // builds.
        const val FORM_PTA_API_VERSION = "1"
    }
}
