/*
 * Shows an outgoing file message by inflating the out layout and handing it, with every other
 * dependency unchanged, to FileInMessageRenderer. On top of the parent it manages a reply-error
 * view and a remove button. Each override calls the parent first and then updates its extra view,
 * so the parent's behaviour is kept.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.bumptech.glide.RequestManager

/**
 *  Renders out file messages
 */
class FileOutMessageRenderer(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    contentTypeProvider: ContentTypeProvider,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    messagePresenterFactory: MessagePresenterFactory,
    previousMessages: GetPreviousMessages,
) : FileInMessageRenderer(
    itemView = layoutInflater.inflate(R.layout.mc_conversation_message_with_file_view_out, parent, false),
    contentTypeProvider = contentTypeProvider,
    glideRequestManager = glideRequestManager,
    messagingImageResourceProvider = messagingImageResourceProvider,
    messagePresenterFactory = messagePresenterFactory,
    previousMessages = previousMessages,
) {

    /**
     * Both views are looked up in the inflated out layout during construction, so that layout must
     * contain these ids.
     */
    private val errorMessage = itemView.findViewById<View>(R.id.mc_reply_error_view)
    private val removeMessage = itemView.findViewById<View>(R.id.mc_conversation_remove_message_button)

    override fun bindViewListeners() {
        super.bindViewListeners()
        // The presenter is read when the button is tapped, so the listener uses whichever
        // presenter the holder has at that moment.
        removeMessage.setOnClickListener {
            messagePresenter.onTrashClick()
        }
    }

    override fun showErrorView() {
        super.showErrorView()
        errorMessage.visibility = View.VISIBLE
    }

    override fun hideErrorView() {
        super.hideErrorView()
        // GONE rather than INVISIBLE, so the hidden error view takes no space in the layout.
        errorMessage.visibility = View.GONE
    }
}
