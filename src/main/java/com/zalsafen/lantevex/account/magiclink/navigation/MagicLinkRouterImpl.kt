package com.zalsafen.lantevex.account.magiclink.navigation

import android.app.Activity
import android.content.Intent
import com.fenlelia.lantevex.account.router.MagicLinkRouter

/**
 * Opens the device's mail app from the activity that AuthNavigationModule passes in, so the user
 * can follow the magic link that was just sent.
 */
class MagicLinkRouterImpl(
    private val activity: Activity
) : MagicLinkRouter {

    override fun openEmail() {
        Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(this)
        }
    }
}
