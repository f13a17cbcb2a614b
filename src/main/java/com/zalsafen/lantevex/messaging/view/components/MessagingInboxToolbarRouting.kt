/*
 * Extends the library's inbox toolbar routing, overriding only the icon used to leave bulk
 * selection.
 */
package com.zalsafen.lantevex.messaging.view.components

import com.zalsafen.fotocasaui.R.drawable

class MessagingInboxToolbarRouting : com.fenlelia.messaging.core.inbox.ui.MessagingInboxToolbarRouting() {
    override fun provideDeactivateBulkSelectionIcon(): Int {
        return drawable.icon_cross_s
    }
}
