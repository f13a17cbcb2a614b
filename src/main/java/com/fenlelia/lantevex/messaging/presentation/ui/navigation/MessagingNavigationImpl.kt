/*
 * Launches MyInboxActivity from a given context, optionally as a new task.
 */
package com.fenlelia.lantevex.messaging.presentation.ui.navigation

import android.content.Context
import android.content.Intent
import com.fenlelia.lantevex.messaging.presentation.ui.MyInboxActivity
import com.zalsafen.lantevex.navigation.messaging.MessagingNavigation

class MessagingNavigationImpl : MessagingNavigation {
    override fun startFrom(context: Context, newTask: Boolean) {
        val intent = Intent(context, MyInboxActivity::class.java)
        if (newTask) {
            // Assignment replaces all flags; Android requires this one when the context is not an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
