/*
 * Builds the auth token sent to the form builder API from the logged-in user and the device's
 * Android ID. The three values are joined as user_id, authentication_token and session_id pairs,
 * Base64-encoded without line wrapping, and returned as a string.
 */
package com.zalsafen.lantevex.pta.edit.formbuilder.data.api.credentials

import android.content.Context
import android.provider.Settings
import android.util.Base64
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

@OpenClassOnDebug
class FormBuilderApiCredentials(
    private val context: Context,
    private val getUserLoggedUseCase: GetUserLoggedUseCase
) {

    suspend fun getAuthToken(): String {
        val userLogged: UserLogged = getUserLoggedUseCase.getUserLogged()
        // The Android ID can be null, and string interpolation then writes the literal text null
        // into session_id.
        val deviceId: String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val token =
            "user_id=${userLogged.userId}&authentication_token=${userLogged.authenticationToken}&session_id=$deviceId"
        return String(
            Base64.encode(
                token.toByteArray(),
                0,
                token.toByteArray().size,
                Base64.NO_WRAP
            ),
            Charsets.UTF_8
        )
    }

    companion object
}
