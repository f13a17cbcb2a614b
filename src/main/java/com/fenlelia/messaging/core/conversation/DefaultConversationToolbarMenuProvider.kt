/*
 * Supplies the standard conversation toolbar. It inflates one menu resource and maps the block,
 * unblock, report and delete items to matching presenter calls.
 */
package com.fenlelia.messaging.core.conversation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter

/**
 * The class is open, so subclasses can override either method.
 */
open class DefaultConversationToolbarMenuProvider : ConversationToolbarMenuProvider {

    override fun onCreateMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        inflater.inflate(R.menu.mc_conversation_menu, menu)
    }

    /**
     * Each known id triggers one presenter call and returns true. Any other id returns false and
     * is left unhandled.
     */
    override fun onItemClicked(
        item: MenuItem,
        presenter: ConversationPresenter,
        request: ConversationRequest,
    ) = when (item.itemId) {
        R.id.mc_conversation_block -> {
            presenter.blockUser()
            true
        }

        R.id.mc_conversation_unblock -> {
            presenter.unblockUser()
            true
        }

        R.id.mc_conversation_report -> {
            presenter.reportUser()
            true
        }

        R.id.mc_conversation_delete -> {
            presenter.checkIfShouldDeleteConversation()
            true
        }

        else -> false
    }
}
