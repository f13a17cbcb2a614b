/*
 * Opens the screen a deep-link push notification points to, starting from any Context.
 */
package com.zalsafen.lantevex.navigation.deeplink

import android.content.Context
import com.zalsafen.lantevex.navigation.demands.model.DeepLinkPushData

interface DeeplinkNotificationNavigation {
    fun showFrom(context: Context, deepLinkPushData: DeepLinkPushData)
}
