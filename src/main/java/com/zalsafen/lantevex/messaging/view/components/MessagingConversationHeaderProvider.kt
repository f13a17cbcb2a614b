/*
 * Supplies the conversation header and reacts to taps on it. One model, given at construction, is
 * returned for every conversation. A tap builds a view intent for a URL taken from string
 * resources and passes it to sendIntent.
 */
package com.zalsafen.lantevex.messaging.view.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.messaging.R

class MessagingConversationHeaderProvider(private val conversationHeaderModel: ConversationHeaderModel) :
    ConversationHeaderProvider {
    /**
     * All three arguments are ignored, so the same instance is shared by every caller.
     */
    override suspend fun provideConversationHeaderModel(
        conversationItem: ConversationItem?,
        conversationId: String?,
        partnerId: String?
    ): ConversationHeaderModel {
        return conversationHeaderModel
    }

    override fun onHeaderClicked(view: View?, conversationHeaderModel: ConversationHeaderModel?) {
        // Nothing happens when the view or its context is null, and the model argument is never
        // read.
        view?.context?.let { context ->
            sendIntent(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.messaging_conversation_header_url))
                ), context
            )
        }
    }

    private fun sendIntent(intent: Intent, context: Context) {
        // A null from resolveActivity means no installed app can handle the intent, and starting
        // it anyway would throw ActivityNotFoundException; the error toast is shown instead.
        intent.resolveActivity(context.packageManager)?.let {
            context.startActivity(intent)
        } ?: run {
            context.toast(R.string.messaging_conversation_header_error)
        }
    }
}
