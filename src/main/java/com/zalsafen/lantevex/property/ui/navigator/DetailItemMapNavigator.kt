/*
 * Navigation contract for a property detail map item. Implementers supply map and contact
 * navigation. The two default methods open web links and do nothing when the view or its context
 * is null.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetContext
import com.zalsafen.lantevex.navigation.view.safeStartActivity
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel

interface DetailItemMapNavigator {
    fun goToMap(
        propertyMapViewModel: PropertyMapViewModel,
        navigationAwareView: NavigationAwareView
    )

    fun goToContact(contact: ContactArguments)

    /**
     * Hands the link to any app that handles ACTION_VIEW for that URI, and starts it through the
     * view's safeStartActivity.
     */
    fun goToExternalUrl(externalUrl: String, navigationAwareView: NavigationAwareView?) {
        navigationAwareView?.let {
            val intent = Intent(
                Intent.ACTION_VIEW
            ).setData(
                Uri.parse(externalUrl)
            )
            it.safeStartActivity(intent)
        }
    }

    /**
     * Opens the page in a Custom Tab with a white toolbar and navigation bar, using colors from
     * the view's context.
     */
    fun goToUrl(url: String, navigationAwareView: NavigationAwareView?) {
        navigationAwareView.safeGetContext()?.let {
            val customTabsIntent =
                CustomTabsIntent.Builder()
                    .setNavigationBarColor(it.getColorCompat(R.color.white_navigation_bar))
                    .setToolbarColor(it.getColorCompat(R.color.white))
                    .build()
            customTabsIntent.launchUrl(it, Uri.parse(url))
        }
    }
}
