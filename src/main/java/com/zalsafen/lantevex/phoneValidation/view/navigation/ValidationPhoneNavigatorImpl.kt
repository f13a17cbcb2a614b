/*
 * Implements navigation for the phone validation flow on top of a single Context. Login goes
 * through AuthRouter with a request code, validation opens PhoneValidationActivity, and ad
 * insertion is delegated to AdInsertionNavigation. Failures are shown as a long toast.
 */
package com.zalsafen.lantevex.phoneValidation.view.navigation

import android.content.Context
import com.fenlelia.lantevex.phonevalidation.presentation.view.activities.PhoneValidationActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.pta.AdInsertionNavigation
import com.zalsafen.lantevex.navigation.pta.ValidationPhoneNavigator
import com.zalsafen.lantevex.phoneValidation.data.throwable.UserNoPhoneThrowable
import com.zalsafen.lantevex.pta.R

internal class ValidationPhoneNavigatorImpl(
    private val context: Context,
    private val adInsertionNavigation: AdInsertionNavigation,
    private val authRouter: AuthRouter,
) : ValidationPhoneNavigator {

    /**
     * The login result comes back to the calling activity under code 1892.
     */
    override fun goToLogin() {
        authRouter.showLoginForResult(1892, InitialFragmentType.BenefitsPublishAd)
    }

    override fun goToValidatePhoneActivity() {
        context.startActivity(PhoneValidationActivity.getIntent(context))
    }

    override fun goToPta() {
        // Starting ad insertion is left entirely to AdInsertionNavigation; only the context is
        // passed on.
        adInsertionNavigation.startFrom(context)
    }

    /**
     * The is check also matches subclasses of UserNoPhoneThrowable. Every other throwable shows
     * the same generic text, whatever its own message.
     */
    override fun showError(throwable: Throwable) {
        context.longToast(
            if (throwable is UserNoPhoneThrowable) {
                context.getString(R.string.validation_phone_user_no_phone_message_error)
            } else {
                context.getString(R.string.validation_phone_generic_error)
            }
        )
    }
}
