/*
 * Opens a URL in a Custom Tab whose navigation bar and toolbar colours are read from the current
 * theme attributes of the given context. When the caller asks for it, the tab is started in a new
 * task.
 */
package com.zalsafen.lantevex.base.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.zalsafen.lantevex.base.utils.extensions.getColorFromAttribute
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation

class CustomTabNavigationImpl : CustomTabNavigation {

    override fun launchCustomTabUrl(context: Context, url: String, addFlagNewTask: Boolean) {
        // Each colour is resolved through the context passed in, so the tab follows that context's
        // theme.
        val customTabsIntent = CustomTabsIntent.Builder()
            .setNavigationBarColor(
                context.getColorFromAttribute(
                    com.google.android.material.R.attr.backgroundColor
                )
            )
            .setToolbarColor(
                context.getColorFromAttribute(
                    com.google.android.material.R.attr.colorSurface
                )
            )
            .build()

        if (addFlagNewTask) {
            // This assignment replaces any flags already on the intent rather than adding to them.
            // A new task is required when launching from a context that is not an Activity.
            customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // The url string is parsed as given.
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }
}
