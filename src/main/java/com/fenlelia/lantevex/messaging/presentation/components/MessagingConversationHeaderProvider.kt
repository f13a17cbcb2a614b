/*
 * Gives the messaging library a conversation header and handles taps on it. The header model is
 * fixed at construction and returned for every call, whatever item, conversation id or partner id
 * is passed. A tap opens a URL taken from string resources in an external viewer, or shows an
 * error toast when no activity can handle that URL.
 */
package com.fenlelia.lantevex.messaging.presentation.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.fenlelia.lantevex.messaging.presentation.R
import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import com.zalsafen.lantevex.base.utils.extensions.toast

class MessagingConversationHeaderProvider(private val conversationHeaderModel: ConversationHeaderModel) :
    ConversationHeaderProvider {

    override suspend fun provideConversationHeaderModel(
        conversationItem: ConversationItem?,
        conversationId: String?,
        partnerId: String?
    ): ConversationHeaderModel {
        return conversationHeaderModel
    }

    override fun onHeaderClicked(view: View?, conversationHeaderModel: ConversationHeaderModel?) {
        // Nothing happens when the view or its context is null.
        view?.context?.let {
            sendIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it.getString(R.string.messaging_conversation_header_url))), it)
        }
    }

    private fun sendIntent(intent: Intent, context: Context) {
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            context.toast(R.string.messaging_conversation_header_error)
        }
    }

}
