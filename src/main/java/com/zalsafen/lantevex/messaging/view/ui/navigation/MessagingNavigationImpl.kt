/*
 * Starts MyInboxActivity from the given context, setting FLAG_ACTIVITY_NEW_TASK only when newTask
 * is true, since Android needs that flag when the context is not an activity.
 */
package com.zalsafen.lantevex.messaging.view.ui.navigation

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.messaging.view.ui.MyInboxActivity
import com.zalsafen.lantevex.navigation.messaging.MessagingNavigation

class MessagingNavigationImpl : MessagingNavigation {

    override fun startFrom(context: Context, newTask: Boolean) {
        val intent = Intent(context, MyInboxActivity::class.java)

        if (newTask) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(intent)
    }
}
