/*
 * Receives the three inbox toolbar menu actions that configureToolbarMenu dispatches.
 */
package com.fenlelia.messaging.core.inbox.ui

interface ToolbarListener {
    fun onActivateBulkSelectionClicked()

    fun onMarkAllConversationsAsReadClicked()

    fun onAutoReplyConfigurationClicked()
}
