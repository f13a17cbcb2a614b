package com.zalsafen.lantevex.account.view.ui

import android.content.Intent
import timber.log.Timber

class AuthActivityResultDelegate(private val authRequestCode: Int) {

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): AuthActivityResultDelegate.ActivityResult {
        // Other request codes belong to other launches, so they come back as NotHandled without
        // logging.
        if (requestCode != authRequestCode) return ActivityResult.NotHandled
        return when (resultCode) {
            // Result code sent back by the auth screen after a successful login
            1 -> {
                ActivityResult.LoginSuccess
            }
            // Result code sent back when the auth screen is closed
            2 -> {
                ActivityResult.ScreenClosed
            }
            else -> {
                // Any other result code is logged and treated as not handled. This includes
                // RESULT_OK (-1) and RESULT_CANCELED (0).
                Timber.w("Result code($resultCode) not handled!")
                ActivityResult.NotHandled
            }
        }
    }

    sealed class ActivityResult {
        object LoginSuccess : ActivityResult()
        object ScreenClosed : ActivityResult()
        object NotHandled : ActivityResult()
    }
}
