/*
 * Callbacks from an authentication wall: success, or an error with optional string resource ids.
 */
package com.fenlelia.lantevex.account.presentation

import androidx.annotation.StringRes

interface AuthenticationWallActionCallbacks {
    fun onAuthError(@StringRes authGenericError: Int? = null, @StringRes bannerFeedbackUnderstoodButton: Int? = null)

    fun onAuthSuccess()

}
