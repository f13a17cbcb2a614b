/*
 * Reports an account action's outcome: success, or an error with optional string resource IDs.
 */
package com.fenlelia.lantevex.account.presentation

import androidx.annotation.StringRes

interface AccountActionCallbacks {
    fun onAuthSuccess()
    fun onAuthError(
        @StringRes authGenericError: Int? = null,
        @StringRes bannerFeedbackUnderstoodButton: Int? = null
    )
}
