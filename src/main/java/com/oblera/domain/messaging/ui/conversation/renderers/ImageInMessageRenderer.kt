/*
 * Renders an incoming message that carries image attachments, shown as a grid inside a bubble,
 * with optional text. The init block gets a presenter from the factory and builds the
 * ImageAttachmentAdapter with it. render then calls the base renderer, lays the grid out for one
 * or several images, feeds the adapter, binds listeners and finally hands the message to the
 * presenter. The class is also the presenter's Ui, so the presenter calls back into showMessage,
 * the offline notice and the connectivity lookup. Constraint snapshots taken on the first layout
 * let a reused holder go back to its original widths when it later shows a single image.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.oblera.domain.messaging.model.MessageWithAttachment
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.conversation.ImageAttachmentAdapter
import com.oblera.domain.messaging.ui.presenters.MessagePresenter
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.ui.presenters.MessageWithFilePresenter
import com.oblera.domain.messaging.ui.utils.GridSpacingItemDecoration
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.ui.utils.context
import com.oblera.domain.messaging.usecases.GetPreviousMessages

/**
 * Passes four bubble drawables to AbstractMessageRenderer: incoming and outgoing, each with a
 * same-group variant.
 */
@Suppress("unused")
internal open class ImageInMessageRenderer(
    itemView: View,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    messagePresenterFactory: MessagePresenterFactory,
    previousMessages: GetPreviousMessages
) : AbstractMessageRenderer<MessageWithAttachment>(
    itemView,
    R.drawable.mc_conversation_message_bubble_in_with_image,
    R.drawable.mc_conversation_message_bubble_in_with_image_same_group,
    R.drawable.mc_conversation_message_bubble_out_with_image,
    R.drawable.mc_conversation_message_bubble_out_with_image_same_group,
    glideRequestManager,
    messagingImageResourceProvider
), MessageWithFilePresenter.Ui {

    private val viewContainer: ConstraintLayout = itemView.findViewById(R.id.rowMessageContent)
    private val messageContainer: ConstraintLayout = itemView.findViewById(R.id.mc_message_container)
    private val messageText: TextView = itemView.findViewById(R.id.mc_message_view_message_content)
    private val attachmentRecyclerView: RecyclerView = itemView.findViewById(R.id.mc_message_attachment_list)
    /**
     * Assigned once in init, after messagePresenter is set, because the adapter is built with that
     * presenter.
     */
    private val imageAttachmentsAdapter: ImageAttachmentAdapter

    /**
     * Copies of both containers' constraints, taken the first time either setup method runs and
     * before any width change. They are always assigned together, so both are null or both are
     * set.
     */
    private var unchangedMessageContainerConstraintSet: ConstraintSet? = null
    private var unchangedViewContainerConstraintSet: ConstraintSet? = null
    private lateinit var message: MessageWithAttachment

    constructor(
        layoutInflater: LayoutInflater,
        parentView: ViewGroup,
        glideRequestManager: RequestManager,
        messagePresenterFactory: MessagePresenterFactory,
        messagingImageResourceProvider: MessagingImageResourceProvider,
        previousMessages: GetPreviousMessages
    ) : this(
        layoutInflater.inflate(R.layout.mc_conversation_message_with_image_view_in, parentView, false),
        glideRequestManager,
        messagingImageResourceProvider,
        messagePresenterFactory,
        previousMessages
    )

    init {
        messagePresenter = messagePresenterFactory.provideMessagePresenter(
            this,
            MESSAGE_WITH_FILE_PRESENTER_CREATOR,
            previousMessages
        )

        imageAttachmentsAdapter = ImageAttachmentAdapter(
            messagePresenter as MessagePresenter,
            uiOptions,
            context().resources.getInteger(R.integer.mc_conversation_image_message_list_max_size)
        )
    }

    @SuppressLint("InflateParams")
    override fun render(message: MessageWithAttachment, adapterPosition: Int) {
        super.render(message, adapterPosition)
        this.message = message

        // The adapter is attached only once. Later renders on a reused holder keep it and only
        // resync its list.
        if (attachmentRecyclerView.adapter == null) {
            attachmentRecyclerView.adapter = imageAttachmentsAdapter
        }

        // When attachments is null, the decorations, layout manager and adapter contents stay as
        // the previous render left them.
        message.attachments?.let {
            val maxNumberOfImages = context().resources.getInteger(R.integer.mc_conversation_image_message_list_max_size)
            for (i in 0 until attachmentRecyclerView.itemDecorationCount) {
                attachmentRecyclerView.removeItemDecorationAt(i)
            }

            // With one attachment, or a configured maximum of one, the grid uses a single column.
            // Otherwise the column count comes from setupViewForMultipleImages.
            val numberOfColumns = if (it.size == 1 || maxNumberOfImages == 1) {
                setupViewForSingleImage()
            } else {
                setupViewForMultipleImages(it.size, maxNumberOfImages)
            }

            // A new GridLayoutManager is set on every render, so its span count matches the
            // current message.
            attachmentRecyclerView.layoutManager = GridLayoutManager(context(), numberOfColumns)
            imageAttachmentsAdapter.apply {
                // The text, direction and grouping flags are set on the adapter before syncList
                // runs.
                setMessageHasText(message.text.isNotEmpty())
                setMessageIsDirectionIn(message.isDirectionIn)
                setMessageIsSameGroup(message.isSameGroup)
                syncList(it)
            }
        }

        bindViewListeners()
        (messagePresenter as MessagePresenter).render(message)
    }

    private fun setupViewForSingleImage(): Int {
        // Only the top padding changes, to the small gap. The left, right and bottom padding keep
        // their current values.
        messageText.setPadding(
            messageText.paddingLeft,
            context().resources.getDimensionPixelSize(R.dimen.mc_small_gap),
            messageText.paddingRight,
            messageText.paddingBottom
        )

        if (unchangedMessageContainerConstraintSet == null && unchangedViewContainerConstraintSet == null) {
            unchangedMessageContainerConstraintSet = ConstraintSet().apply { clone(messageContainer) }
            unchangedViewContainerConstraintSet = ConstraintSet().apply { clone(viewContainer) }
        }

        // Reapplying the snapshots undoes any wrap-content widths that an earlier multiple-image
        // render applied to this reused view.
        unchangedMessageContainerConstraintSet?.applyTo(messageContainer)
        unchangedViewContainerConstraintSet?.applyTo(viewContainer)
        return 1
    }

    private fun setupViewForMultipleImages(attachmentListSize: Int, maxItems: Int): Int {
        val configuredNumberOfColumns = context().resources.getInteger(R.integer.mc_conversation_image_message_list_columns)
        // Example: with 3 columns configured, a maximum of 4 and 2 attachments, neither bound is
        // reached, so spans is 2; with 5 attachments, spans is 3. A size of 0 falls back to 1
        // column.
        val spans = if (attachmentListSize >= maxItems || attachmentListSize >= configuredNumberOfColumns) {
            configuredNumberOfColumns
        } else {
            attachmentListSize.takeIf { it > 0 } ?: 1
        }

        // Uses the same span count as the layout manager, and is added after render has cleared
        // the earlier decorations.
        attachmentRecyclerView.addItemDecoration(GridSpacingItemDecoration(
            spans,
            context().resources.getDimensionPixelSize(R.dimen.mc_conversation_image_message_item_space),
            true
        ))

        // The snapshot has to be taken before the width changes below, so that it holds the
        // original constraints.
        if (unchangedMessageContainerConstraintSet == null && unchangedViewContainerConstraintSet == null) {
            unchangedMessageContainerConstraintSet = ConstraintSet().apply { clone(messageContainer) }
            unchangedViewContainerConstraintSet = ConstraintSet().apply { clone(viewContainer) }
        }

        ConstraintSet().apply {
            clone(messageContainer)
            // MATCH_CONSTRAINT_WRAP lets the list, and below it the message container, shrink to
            // their content while staying within their constraints.
            constrainDefaultWidth(attachmentRecyclerView.id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
            applyTo(messageContainer)
        }

        ConstraintSet().apply {
            clone(viewContainer)
            constrainDefaultWidth(messageContainer.id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
            applyTo(viewContainer)
        }

        return spans
    }

    /**
     * Runs on every render. setOnClickListener replaces the previous listener, so listeners do not
     * pile up on a reused holder.
     */
    protected open fun bindViewListeners() {
        messageContent.setOnClickListener {
            (messagePresenter as MessagePresenter).onContentClick()
        }
        messageContent.setOnLongClickListener {
            (messagePresenter as MessagePresenter).onContentLongClick(messageContent)
            // Returning true consumes the long press.
            true
        }
    }

    /**
     * The base class decorates messageContainer rather than the whole row.
     */
    override fun decorateViewContent(): ConstraintLayout {
        return messageContainer
    }

    /**
     * Incoming image messages have no error view, so both error callbacks do nothing.
     */
    override fun showErrorView() {}

    override fun hideErrorView() {}

    override fun connectivityManager(): ConnectivityManager? {
        // Looked up through the application context. The safe calls and the nullable cast yield
        // null when either the context or the service is missing.
        return itemView.context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    override fun showActionNotAvailableWhileOffline() {
        Toast.makeText(itemView.context, R.string.mc_device_offline, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(text: String) {
        with (messageContent) {
            setText(text)
            // Empty text hides the text view entirely, so an image-only message shows no empty
            // text area.
            visibility = if (text.isEmpty()) GONE else VISIBLE
        }
    }
}
