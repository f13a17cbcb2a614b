/*
 * Defines how the conversation screen builds its toolbar menu and turns item clicks into presenter
 * actions for the current request.
 */
package com.fenlelia.messaging.core.conversation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter

interface ConversationToolbarMenuProvider {

    fun onCreateMenu(
        menu: Menu,
        inflater: MenuInflater,
    )

    /**
     * Returns true only when the item was handled.
     */
    fun onItemClicked(
        item: MenuItem,
        presenter: ConversationPresenter,
        request: ConversationRequest,
    ): Boolean
}
