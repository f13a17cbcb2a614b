/*
 * Keeps the library's inbox toolbar routing but uses a small cross icon to leave bulk selection.
 */
package com.fenlelia.lantevex.messaging.presentation.components

import com.fenlelia.lantevex.messaging.presentation.R

class MessagingInboxToolbarRouting : com.fenlelia.messaging.core.inbox.ui.MessagingInboxToolbarRouting() {

    override fun provideDeactivateBulkSelectionIcon(): Int {
        return R.drawable.icon_cross_s
    }

}
