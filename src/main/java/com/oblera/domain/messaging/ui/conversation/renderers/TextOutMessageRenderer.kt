/*
 * Outgoing variant of the text renderer: it inflates the outgoing layout and adds an error
 * indicator and a remove button on top of the inherited text behaviour. Its extra views are looked
 * up in this subclass's property initializers, which run after the parent's init. They are touched
 * only from bindViewListeners and the error callbacks, which run after construction has finished.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.bumptech.glide.RequestManager
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.usecases.GetPreviousMessages

/**
 * Renders a [Message] to a [RecyclerView.ViewHolder]
 */
class TextOutMessageRenderer(
      itemView: View,
      glideRequestManager: RequestManager,
      messagingImageResourceProvider: MessagingImageResourceProvider,
      messagePresenterFactory: MessagePresenterFactory,
      previousMessages: GetPreviousMessages
) : TextInMessageRenderer(
      itemView,
      glideRequestManager,
      messagingImageResourceProvider,
      messagePresenterFactory,
      previousMessages) {

    /**
     * Shown by showErrorView and hidden by hideErrorView.
     */
    private val errorMessage: View = itemView.findViewById(R.id.mc_reply_error_view)
    private val removeMessage: ImageButton = itemView.findViewById(R.id.mc_conversation_remove_message_button)

    /**
     * Keeps the inherited content click and adds the trash click, which is passed to the
     * presenter's onTrashClick.
     */
    override fun bindViewListeners() {
        super.bindViewListeners()

        removeMessage.setOnClickListener {
            messagePresenter.onTrashClick()
        }
    }

    /**
     * Runs the base behaviour first, then reveals the error view.
     */
    override fun showErrorView() {
        super.showErrorView()
        errorMessage.visibility = View.VISIBLE
    }

    /**
     * Only hides the error view; unlike showErrorView, it does not call the base implementation.
     */
    override fun hideErrorView() {
        errorMessage.visibility = View.GONE
    }

    /**
     * Takes arguments in the same order as the parent's secondary constructor, but inflates the
     * outgoing layout instead.
     */
    constructor(
        layoutInflater: LayoutInflater,
        parentView: ViewGroup,
        glideRequestManager: RequestManager,
        messagePresenterFactory: MessagePresenterFactory,
        messagingImageResourceProvider: MessagingImageResourceProvider,
        previousMessages: GetPreviousMessages): this(
              layoutInflater.inflate(R.layout.mc_conversation_message_view_out, parentView, false),
              glideRequestManager,
              messagingImageResourceProvider,
              messagePresenterFactory,
              previousMessages)
}
