/*
 * Renders an outgoing image message by reusing the incoming image renderer and adding two
 * controls: a reply error view, shown along with the inherited error display, and a remove button
 * that forwards to the presenter's trash action. The public constructor inflates the outgoing
 * layout and passes it to the view-based constructor.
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

class ImageOutMessageRenderer : ImageInMessageRenderer {

    /**
     * The view is inflated without attaching it to parentView, as list item views must be. The
     * view-based constructor takes the resource provider before the presenter factory, so the
     * arguments are reordered here.
     */
    constructor(layoutInflater: LayoutInflater,
                parentView: ViewGroup,
                glideRequestManager: RequestManager,
                messagePresenterFactory: MessagePresenterFactory,
                messagingImageResourceProvider: MessagingImageResourceProvider,
                previousMessages: GetPreviousMessages
    ) : this(layoutInflater.inflate(R.layout.mc_conversation_message_with_image_view_out, parentView, false),
            glideRequestManager,
            messagingImageResourceProvider,
            messagePresenterFactory,
            previousMessages)

    constructor(itemView: View,
                glideRequestManager: RequestManager,
                messagingImageResourceProvider: MessagingImageResourceProvider,
                messagePresenterFactory: MessagePresenterFactory,
                previousMessages: GetPreviousMessages
    ) : super(itemView, glideRequestManager, messagingImageResourceProvider, messagePresenterFactory, previousMessages)

    /**
     * These views are looked up after the superclass constructor has finished. If the layout lacks
     * either id, findViewById returns null and the assignment to this non-null type fails.
     */
    private val errorMessage: View = itemView.findViewById(R.id.mc_reply_error_view)
    private val removeMessage: ImageButton = itemView.findViewById(R.id.mc_conversation_remove_message_button)

    override fun bindViewListeners() {
        super.bindViewListeners()
        // messagePresenter is inherited, and the click is handed to it.
        removeMessage.setOnClickListener { messagePresenter.onTrashClick() }
    }

    override fun showErrorView() {
        super.showErrorView()
        errorMessage.visibility = View.VISIBLE
    }

    override fun hideErrorView() {
        // This does not call the superclass version, so only the reply error view is hidden here.
        errorMessage.visibility = View.GONE
    }
}
