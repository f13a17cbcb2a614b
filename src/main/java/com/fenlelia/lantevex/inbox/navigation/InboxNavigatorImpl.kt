/*
 * Holds one Context so callers can navigate without passing a context each time. Inbox and
 * conversation requests go through InboxNavigation, and external links go through
 * ExternalUrlContactNavigation.
 */
package com.fenlelia.lantevex.inbox.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.inbox.InboxNavigation
import com.zalsafen.lantevex.navigation.inbox.InboxNavigator
import timber.log.Timber

internal class InboxNavigatorImpl(
    private val context: Context,
    private val inboxNavigation: InboxNavigation,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
) : InboxNavigator {
    override fun goToInbox(newTask: Boolean) {
        inboxNavigation.startFrom(context, newTask)
    }

    /**
     * This is not an override, so callers can only reach it through the concrete class. The intent
     * is started without NEW_TASK, so the held context must be able to start activities on its
     * own.
     */
    fun goToConversation(channelId: String, channelUUid: String) {
        context.startActivity(inboxNavigation.getOpenConversationIntent(context, channelId, channelUUid))
    }

    override fun openExternalUrl(url: String) {
        // Any exception thrown while opening the url is logged and swallowed, so the caller never
        // sees the failure.
        try {
            externalUrlContactNavigation.startFrom(context, url)
        } catch (exception: Exception) {
            Timber.e(exception, "Error opening external url")
        }
    }
}
