/*
 * Supplies the Intent that a messaging notification opens, built from a given Context.
 */
package com.zalsafen.lantevex.navigation.messaging

import android.content.Context
import android.content.Intent

interface MessagingNotificationNavigator {
    fun getNotificationIntent(context: Context): Intent
}
