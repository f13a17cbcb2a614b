/*
 * Opens the auth activity with login or register as its first screen, and slides it in from the
 * bottom over a stationary origin. Plain launches go through startAuthIntent, while result
 * launches go through startAuthIntentForResult, which needs an Activity to receive the result.
 */
package com.zalsafen.lantevex.account.view.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.account.view.AuthNavigator
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.baseui.R

class AuthInstalledNavigator : AuthNavigator {

    override fun showLogin(context: Context, initialFragmentType: InitialFragmentType) {
        val intent = AuthActivity.getAuthIntent(context, initialFragmentType)
        startAuthIntent(context, intent)
    }

    override fun showRegister(view: NavigationAwareView?) {
        // A null view makes this call do nothing, since there is no context to launch from.
        val context = view?.getNavigationContext() ?: return
        val intent = AuthActivity.getAuthIntent(context, InitialFragmentType.Register)
        startAuthIntent(context, intent)
    }

    override fun showLoginForResult(originActivity: Activity, requestCode: Int) {
        val intent = AuthActivity.getAuthIntent(originActivity, InitialFragmentType.Login)
        startAuthIntentForResult(originActivity, intent, requestCode)
    }

    override fun showRegisterForResult(activity: Activity, requestCode: Int) {
        val intent = AuthActivity.getAuthIntent(activity, InitialFragmentType.Register)
        startAuthIntentForResult(activity, intent, requestCode)
    }

    private fun startAuthIntent(context: Context, intent: Intent) {
        context.startActivity(intent)
        (context as? Activity)?.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
    }

    private fun startAuthIntentForResult(originActivity: Activity, intent: Intent, requestCode: Int) {
        originActivity.startActivityForResult(intent, requestCode)
        originActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay)
    }
}
