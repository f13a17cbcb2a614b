/*
 * Groups the screen changes and the error message used by phone validation: login for a result
 * through AuthNavigator, the validate-phone screen, ad insertion, and a long toast.
 */
package com.zalsafen.lantevex.phoneValidation.view.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.account.view.AuthNavigator
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.phoneValidation.data.throwable.UserNoPhoneThrowable
import com.zalsafen.lantevex.phoneValidation.view.ui.ValidatePhoneActivity
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.pta.insert.view.ui.AdInsertionActivity

class ValidationPhoneNavigator(private val authNavigator: AuthNavigator) {

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    fun goToLogin(context: Context) {
        // Request code for the login result
        authNavigator.showLoginForResult(context as Activity, 1892)
    }

    fun goToValidatePhoneActivity(context: Context) {
        ValidatePhoneActivity.open(context)
    }

    fun goToPta(context: Context) {
        // Opens AdInsertionActivity directly with an explicit Intent, without a deep link or
        // extras.
        context.startActivity(Intent(context, AdInsertionActivity::class.java))
    }

    fun showError(context: Context, throwable: Throwable) {
        // Only UserNoPhoneThrowable gets its own message. Any other throwable shows the generic
        // text, and its own message is ignored.
        context.longToast(
            if (throwable is UserNoPhoneThrowable) {
                context.getString(R.string.validation_phone_user_no_phone_message_error)
            } else {
                context.getString(R.string.validation_phone_generic_error)
            }
        )
    }
}
