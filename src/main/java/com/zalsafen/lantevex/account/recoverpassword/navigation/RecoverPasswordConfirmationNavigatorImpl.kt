/*
 * Carries out the two navigation actions of the password-recovery confirmation screen against the
 * wrapped activity. It opens a mail app through an ACTION_MAIN intent in the email category, or
 * passes the email to the single-entry login flow of AuthActivity.
 */
package com.zalsafen.lantevex.account.recoverpassword.navigation

import android.app.Activity
import android.content.Intent
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import com.zalsafen.lantevex.navigation.account.RememberPasswordConfirmationNavigator

class RecoverPasswordConfirmationNavigatorImpl(
    private val activity: Activity
) : RememberPasswordConfirmationNavigator {

    override fun openMail() {
        Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
            // NEW_TASK starts the mail app in its own task instead of on this activity's back
            // stack.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(this)
        }
    }

    override fun goToLogin(email: String) {
        // Only an AuthActivity host reacts, and any other activity makes this call a no-op.
        when (activity) {
            is AuthActivity -> {
                activity.showSingleEntryLoginFlow(email)
            }
        }
    }
}
