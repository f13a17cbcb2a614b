/*
 * Renders a message carrying file attachments as a row, listing the attachments through a
 * FileAttachmentAdapter inside a RecyclerView. The constructor gets a presenter from the factory,
 * and the adapter is then built around that presenter. render stores the message, runs the base
 * listener wiring, syncs the attachment list and binds the content click. It then passes the
 * message to the presenter, which drives showMessage and the error and offline callbacks. Bubble
 * backgrounds go on the message container instead of the text.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.oblera.domain.messaging.attachment.ContentTypeProvider
import com.oblera.domain.messaging.model.MessageWithAttachment
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.conversation.FileAttachmentAdapter
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.ui.presenters.MessageWithFilePresenter
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.usecases.GetPreviousMessages

/**
 * Supplies the four with-file bubble drawables and leaves the expander animation wrapper at its
 * default.
 */
open class FileInMessageRenderer(
        itemView: View,
        contentTypeProvider: ContentTypeProvider,
        glideRequestManager: RequestManager,
        messagingImageResourceProvider: MessagingImageResourceProvider,
        drawableProviderWrapper: DrawableProviderWrapper,
        messagePresenterFactory: MessagePresenterFactory,
        previousMessages: GetPreviousMessages
) : AbstractMessageRenderer<MessageWithAttachment>(itemView,
        R.drawable.mc_conversation_message_bubble_in_with_file, R.drawable.mc_conversation_message_bubble_in_with_file_same_group, R.drawable.mc_conversation_message_bubble_out_with_file, R.drawable.mc_conversation_message_bubble_out_with_file_same_group, glideRequestManager, messagingImageResourceProvider, drawableProviderWrapper), MessageWithFilePresenter.Ui {

    /**
     * Inflates the incoming with-file layout, using parent for layout params without attaching to
     * it.
     */
    constructor(layoutInflater: LayoutInflater,
                parent: ViewGroup,
                contentTypeProvider: ContentTypeProvider,
                glideRequestManager: RequestManager,
                messagePresenterFactory: MessagePresenterFactory,
                messagingImageResourceProvider: MessagingImageResourceProvider,
                drawableProviderWrapper: DrawableProviderWrapper,
                previousMessages: GetPreviousMessages) : this(layoutInflater.inflate(R.layout.mc_conversation_message_with_file_view_in, parent, false),
            contentTypeProvider, glideRequestManager, messagingImageResourceProvider, drawableProviderWrapper,
            messagePresenterFactory, previousMessages) {
    }

    private val errorImage: View = itemView.findViewById(R.id.mc_message_error)
    private val messageContainer: View = itemView.findViewById(R.id.mc_message_container)
    private val attachmentList: RecyclerView = itemView.findViewById(R.id.mc_message_attachment_list)
    /**
     * Assigned in init after messagePresenter, since the adapter is built with it.
     */
    private val fileAttachmentsAdapter: FileAttachmentAdapter

    override fun decorateViewContent(): View {
        return messageContainer
    }

    init {
        // The presenter is created here, so the base class's click lambdas find it set by the time
        // a click happens.
        messagePresenter = messagePresenterFactory.provideMessagePresenter(this,
                MESSAGE_WITH_FILE_PRESENTER_CREATOR, previousMessages)
        fileAttachmentsAdapter = FileAttachmentAdapter(messagePresenter, contentTypeProvider, uiOptions)

    }

    /**
     * Holds the last rendered message; each bind replaces it.
     */
    var message: MessageWithAttachment? = null

    @SuppressLint("InflateParams")
    override fun render(message: MessageWithAttachment, adapterPosition: Int) {
        this.message = message
        super.render(message, adapterPosition)

        // Attached on the first render only; later binds reuse the same adapter.
        if (attachmentList.adapter == null) {
            attachmentList.adapter = fileAttachmentsAdapter
        }

        // A null list skips syncing and leaves the previous bind's attachments in place. Direction
        // is set before syncList so the items see it.
        message.attachments?.let { attachments ->
            fileAttachmentsAdapter.messageIsDirectionIn = message.isDirectionIn
            fileAttachmentsAdapter.syncList(attachments)
        }

        bindViewListeners()

        // Runs last, after the views and listeners for this message are ready.
        messagePresenter.render(message)
    }

    protected open fun bindViewListeners() {
        // The text itself also forwards clicks, alongside the base class's itemView listener.
        messageContent.setOnClickListener { messagePresenter.onContentClick() }
    }

    override fun showMessage(text: String) {
        messageContent.text = text
        // Empty text collapses the content view, leaving only the attachments.
        messageContent.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }


    override fun showErrorView() {
        super.showErrorView()
        errorImage.visibility = View.VISIBLE
    }

    /**
     * Unlike the base version, this hides only the error image, and the tap-to-retry text keeps
     * its visibility.
     */
    override fun hideErrorView() {
        errorImage.visibility = View.GONE
    }

    /**
     * Yields null if the context or the service is unavailable.
     */
    override fun connectivityManager() =
            itemView.context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    override fun showActionNotAvailableWhileOffline() {
        // Shows a short toast with the offline message.
        Toast.makeText(itemView.context, R.string.mc_device_offline, Toast.LENGTH_SHORT).show()
    }

}
