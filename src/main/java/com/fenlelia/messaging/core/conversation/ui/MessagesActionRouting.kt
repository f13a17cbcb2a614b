package com.fenlelia.messaging.core.conversation.ui

import android.net.Uri

/**
 * The results report whether the action was handled. `NullMessagesActionRouting` always reports
 * false.
 */
interface MessagesActionRouting {
    fun openUrl(uri: Uri): Boolean
    fun openPhone(phone: String): Boolean

    /**
     * Null implementation of [MessagesActionRouting] that does nothing except
     * returning false values.
     */
    class NullMessagesActionRouting : MessagesActionRouting {
        override fun openUrl(uri: Uri): Boolean {
            return false
        }

        override fun openPhone(phone: String): Boolean {
            return false
        }
    }
}
