/*
 * Produces the Intent that a messaging notification opens.
 */
package com.zalsafen.lantevex.messaging.view.navigator

import android.content.Context
import android.content.Intent

interface MessagingNotificationNavigator {
    fun getNotificationIntent(context : Context): Intent
}
