package com.zalsafen.lantevex.contact.view.navigator

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation

/**
 * Opens the advertiser's own contact page in the browser.
 */
class ExternalUrlContactNavigationImpl : ExternalUrlContactNavigation {

    override fun startFrom(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No app can open this link; stay on the current screen.
        }
    }
}
