/*
 * Turns an onActivityResult callback into a sealed ActivityResult. Only the request code given at
 * construction is handled, and for it result code 1800 means login success and 1801 means the
 * screen was closed.
 */
package com.zalsafen.lantevex.navigation.account

import android.content.Intent
import timber.log.Timber

class AuthActivityResultDelegate(
    private val authRequestCode: Int
) {

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): ActivityResult {
        return when {
            // This check comes first, so any other request code gives NotHandled without logging a
            // warning.
            requestCode != authRequestCode -> ActivityResult.NotHandled
            else -> when (resultCode) {
                1800 -> ActivityResult.LoginSuccess
                1801 -> ActivityResult.ScreenClosed
                else -> {
                    Timber.w("Result code($resultCode) not handled!")
                    ActivityResult.NotHandled
                }
            }
        }
    }

    sealed class ActivityResult {
        data object LoginSuccess : ActivityResult()
        data object ScreenClosed : ActivityResult()
        data object NotHandled : ActivityResult()
    }

}
