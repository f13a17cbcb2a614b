/*
 * Renders an outgoing file message by inflating the outgoing file layout and handing that view to
 * FileInMessageRenderer along with the other dependencies unchanged. It adds a reply error view
 * and a remove button. Each override calls the parent first and then updates its own view, so the
 * parent's listeners and error handling still run.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import com.bumptech.glide.RequestManager
import com.oblera.domain.messaging.attachment.ContentTypeProvider
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.MessagePresenter
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.usecases.GetPreviousMessages

internal class FileOutMessageRenderer(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    contentTypeProvider: ContentTypeProvider,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    drawableProviderWrapper: DrawableProviderWrapper,
    messagePresenterFactory: MessagePresenterFactory,
    previousMessages: GetPreviousMessages
) : FileInMessageRenderer(
    layoutInflater.inflate(R.layout.mc_conversation_message_with_file_view_out, parent, false),
    contentTypeProvider,
    glideRequestManager,
    messagingImageResourceProvider,
    drawableProviderWrapper,
    messagePresenterFactory,
    previousMessages
) {

    private val errorMessage: View = itemView.findViewById(R.id.mc_reply_error_view)
    private val removeMessage: View = itemView.findViewById(R.id.mc_conversation_remove_message_button)

    override fun bindViewListeners() {
        super.bindViewListeners()
        // A tap on the remove button goes to the presenter's onTrashClick, through the
        // messagePresenter that the parent class holds.
        removeMessage.setOnClickListener { (messagePresenter as MessagePresenter).onTrashClick() }
    }

    override fun showErrorView() {
        super.showErrorView()
        // The error view uses VISIBLE and GONE, so it takes no space in the bubble while it is
        // hidden.
        errorMessage.visibility = VISIBLE
    }

    override fun hideErrorView() {
        super.hideErrorView()
        errorMessage.visibility = GONE
    }

}
