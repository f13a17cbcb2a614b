/*
 * Declares the Context-based inbox entry points: open the inbox, or build a conversation intent.
 */
package com.zalsafen.lantevex.navigation.inbox

import android.content.Context
import android.content.Intent

interface InboxNavigation {

    /**
     * newTask defaults to false, so callers opt in.
     */
    fun startFrom(
        context: Context,
        newTask: Boolean = false,
    )

    fun getOpenConversationIntent(
        context: Context,
        channelId: String,
        channelUUid: String
    ): Intent
}
