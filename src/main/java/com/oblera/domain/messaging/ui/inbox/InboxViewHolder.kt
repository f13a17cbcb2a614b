/*
 * Row holder that passes binding and recycling to its ConversationRenderer. The adapter also reads
 * inboxItemRenderer to collect the renderer's presenter, so each holder owns exactly one renderer
 * for its lifetime.
 */
package com.oblera.domain.messaging.ui.inbox

import android.view.View
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.inbox.renderers.ConversationRenderer

class InboxViewHolder(itemLayoutView: View,
                      val inboxItemRenderer: ConversationRenderer)
    : RendererViewHolder<ConversationModel>(itemLayoutView) {

    override fun initialise(item: ConversationModel) {
        inboxItemRenderer.render(item)
    }

    fun onViewRecycled() {
        inboxItemRenderer.onViewRecycled()
    }
}
