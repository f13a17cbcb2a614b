/*
 * Entry point that starts messaging from a Context; newTask defaults to false.
 */
package com.zalsafen.lantevex.navigation.messaging

import android.content.Context

interface MessagingNavigation {
    fun startFrom(context: Context, newTask: Boolean = false)
}
