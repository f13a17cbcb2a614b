/*
 * Gives messaging notifications their tap intent by delegating wholly to the main navigation for
 * the given context, with no messaging-specific extras added here.
 */
package com.zalsafen.lantevex.messaging.view.navigator

import android.content.Context
import android.content.Intent

import com.zalsafen.lantevex.navigation.app.MainNavigation
import com.zalsafen.lantevex.navigation.messaging.MessagingNotificationNavigator

class MessagingNotificationInstalledNavigator(
    private val mainNavigation: MainNavigation,
) : MessagingNotificationNavigator {
    override fun getNotificationIntent(context: Context): Intent = mainNavigation.getIntentFor(context)
}
