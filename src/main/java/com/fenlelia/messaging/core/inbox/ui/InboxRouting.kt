/*
 * App-supplied inbox navigation and display hooks; only login routing lacks a default.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.content.Context
import com.fenlelia.messaging.core.R

interface InboxRouting {
    fun goToLoginScreen(context: Context)

    fun loginRequiredDisplayed() {
        // no-op
    }

    /**
     * Defaults to a boolean resource value.
     */
    fun shouldShowOfflineBar(context: Context): Boolean =
        context.resources.getBoolean(R.bool.mc_show_offline_bar_in_inbox)
}
