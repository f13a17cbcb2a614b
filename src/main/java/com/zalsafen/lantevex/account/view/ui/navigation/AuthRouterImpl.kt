/*
 * Opens the sign-in related screens by handing work to AuthLauncher, HomeNavigation and
 * PreferencesWebViewLauncher, all driven by one injected Context. Flows that return a result need
 * an Activity, so they cast the context and return without launching anything when it is not one.
 * Plain starts accept any Context and add the slide-up transition only when the context happens to
 * be an Activity. Login and register share the same slide_from_bottom and stay animation pair,
 * applied right after the launch.
 */
package com.zalsafen.lantevex.account.view.ui.navigation

import android.app.Activity
import android.content.Context
import com.zalsafen.lantevex.navigation.R
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher

class AuthRouterImpl(
    private val context: Context,
    private val authLauncher: AuthLauncher,
    private val homeNavigation: HomeNavigation,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher
) : AuthRouter {

    override fun showLogin(initialFragmentType: InitialFragmentType) {
        // The launch itself works from any Context; only the transition below depends on the
        // context being an Activity.
        authLauncher.startFrom(context, initialFragmentType)
        (context as? Activity)?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
    }

    override fun showLoginForResult(
        requestCode: Int,
        initialFragmentType: InitialFragmentType,
        email: String?
    ) {
        // Starting for a result needs an Activity, so with a non-Activity context this quietly
        // does nothing.
        val activity = context as? Activity ?: return
        authLauncher.startForResultFrom(activity, requestCode, initialFragmentType, email)
        // overridePendingTransition affects the transition just started, so it has to come after
        // the launch call.
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
    }

    override fun showRegister() {
        // Register reuses the login flow, opened at its SingleEntryRegister entry.
        authLauncher.startFrom(context, InitialFragmentType.SingleEntryRegister)
        (context as? Activity)?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
    }

    override fun showRegisterForResult(requestCode: Int, email: String?) {
        val activity = context as? Activity ?: return
        authLauncher.startForResultFrom(
            activity,
            requestCode,
            InitialFragmentType.SingleEntryRegister,
            email
        )
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
    }

    override fun showRememberPassword(email: String) {
        // No transition override here, so the platform default animation is used.
        authLauncher.startRememberPassword(context, email)
    }

    override fun goToHome() {
        homeNavigation.startFrom(context, true)
    }

    override fun showLinkAccounts(arguments: LinkAccountsArguments) {
        val activity = context as? Activity ?: return
        // Always uses the fixed request code 1800, and the caller's result handling must match it;
        // no custom transition is applied.
        authLauncher.startLinkAccountsForResultFrom(
            activity = activity,
            requestCode = REQUEST_CODE_UPGRADE_ACCOUNT,
            initialFragmentType = InitialFragmentType.LinkAccounts,
            linkAccountsArguments = arguments
        )
    }

    override fun goToFacebookEmailErrorHelp() {
        // Title and URL come from baseui string resources and are shown in the preferences web
        // view.
        val title = context.getString(com.zalsafen.lantevex.baseui.R.string.help_facebook_login_title)

        val url = context.getString(com.zalsafen.lantevex.baseui.R.string.help_facebook_login_url)

        preferencesWebViewLauncher.startFrom(
            context = context,
            title = title,
            url = url
        )
    }

    override fun goToFacebookEmailErrorAlternative() {
        // The alternative to the help page reopens the sign-in flow at its email entry.
        authLauncher.startFrom(context, InitialFragmentType.SingleEntryMail)
    }

    companion object {
        private const val REQUEST_CODE_UPGRADE_ACCOUNT = 1800
    }
}
