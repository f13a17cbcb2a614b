/*
 * Routes the result of a credential-save request to one of three callbacks when its request code
 * matches, which defaults to 16. It returns false for other codes so the caller can pass them on,
 * and it never reads the returned data.
 */
package com.zalsafen.lantevex.account.view

import android.app.Activity
import android.content.Intent

class SmartLockSaveAccountActivityDelegate(
    private val requestCode: Int = 16,
    private val onCredentialsSaved: () -> Unit,
    private val onCanceledByTheUser: () -> Unit,
    private val onUnknownResultCode: (Int) -> Unit
) {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {

        if (requestCode != this.requestCode) {
            return false
        }

        when (resultCode) {
            Activity.RESULT_OK -> onCredentialsSaved()
            Activity.RESULT_CANCELED -> onCanceledByTheUser()
            else -> onUnknownResultCode(resultCode)
        }

        return true
    }
}
