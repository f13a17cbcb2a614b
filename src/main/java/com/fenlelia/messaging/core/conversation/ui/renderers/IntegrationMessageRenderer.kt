/*
 * Renders an integration message card: a header with an optional remote icon, body text, optional
 * subtext and link, and a date. The view holder does no formatting itself; render and initialise
 * hand the Message to the IntegrationMessagePresenter supplied through bind, and that presenter
 * calls back through the Ui setters implemented here. Bind must come before rendering or a link
 * tap, because both read messagePresenter. Glide loads the header icon into a target kept in
 * headerImageTarget, so a later rebind can cancel it.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.common.ui.utils.getDeviceWidthPercentageInPixels
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationMessagePresenter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The primary constructor takes an already inflated view; the public secondary constructor below
 * inflates the layout and delegates here.
 */
class IntegrationMessageRenderer private constructor(
    private val container: View,
    private val glideRequestManager: RequestManager,
    private val integrationClickUi: IntegrationClickUi
) : ViewHolderWithPresenter<Message, IntegrationMessagePresenter>(container),
    IntegrationMessagePresenter.Ui,
    RendererFactory.Renderer<Message> {

    private val mcMessageViewHeader: TextView =
        container.findViewById(R.id.mc_message_view_header)
    private val mcMessageViewText: TextView =
        container.findViewById(R.id.mc_message_view_text)
    private val mcMessageViewSubtext: TextView =
        container.findViewById(R.id.mc_message_view_subtext)
    private val mcMessageLink: TextView =
        container.findViewById(R.id.mc_message_link)
    private val mcMessageDate: TextView =
        container.findViewById(R.id.mc_message_date)
    private val mcMessageLinearLayout: LinearLayout =
        container.findViewById(R.id.mc_message_view_linear_layout)
    /**
     * Holds the pending Glide target for the header icon so the next setMessageImage call can
     * clear it; null until the first image request.
     */
    private var headerImageTarget: SimpleTarget<Bitmap>? = null

    /**
     * The listener is wired once at construction and reads messagePresenter only at click time, so
     * rebinding a presenter needs no new listener.
     */
    init {
        mcMessageLink.setOnClickListener {
            messagePresenter.onLinkClicked(context(), integrationClickUi)
        }
    }

    /**
     * Both entry points only forward the item to the bound presenter; adapterPosition in render is
     * unused.
     */
    override fun initialise(item: Message) {
        messagePresenter.render(item)
    }

    /**
     * Replaces the presenter used by render, initialise and the link click; call it before either
     * render entry point.
     */
    fun bind(messagePresenterLocal: IntegrationMessagePresenter) {
        messagePresenter = messagePresenterLocal
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the adapter
     * stays in charge of adding the view.
     */
    constructor(
        layoutInflater: LayoutInflater,
        parentView: ViewGroup,
        glideRequestManager: RequestManager,
        integrationClickUi: IntegrationClickUi
    ) : this(
        container = layoutInflater.inflate(
            R.layout.mc_integration_message,
            parentView,
            false
        ),
        glideRequestManager = glideRequestManager,
        integrationClickUi = integrationClickUi
    )

    override fun render(message: Message, adapterPosition: Int) {
        messagePresenter.render(message)
    }

    /**
     * Sets the card's width rather than a drawable: the integer resource is passed to
     * getDeviceWidthPercentageInPixels and its result becomes the linear layout's pixel width.
     */
    override fun setMessageLayoutBackground() {
        mcMessageLinearLayout.layoutParams.width = context().getDeviceWidthPercentageInPixels(
            context().resources.getInteger(
                R.integer.mc_conversation_integration_message_width_percentage
            )
        )
    }

    override fun setMessageHeader(header: String) {
        mcMessageViewHeader.text = header
    }

    override fun setMessageText(text: String) {
        mcMessageViewText.text = text
    }

    /**
     * Visibility comes only from the flag, so a null subText with isVisible true still shows an
     * empty view.
     */
    override fun setMessageSubText(subText: String?, isVisible: Boolean) {
        mcMessageViewSubtext.apply {
            this.text = subText
            this.isVisible = isVisible
        }
    }

    /**
     * Clearing the previous target first stops an earlier, slower load from landing on this header
     * after it has been rebound to another message.
     */
    override fun setMessageImage(image: String) {
        headerImageTarget?.let { this.glideRequestManager.clear(it) }
        this.glideRequestManager.asBitmap()
            .apply {
                // The bitmap is scaled to fit inside a square of this dimension while keeping its
                // aspect ratio; for example, with a 48 px size a 200x100 source becomes 48x24.
                val imageSize = container.resources.getDimensionPixelSize(R.dimen.mc_conversation_integration_message_header_image_size)
                val imageRequestOptions = RequestOptions()
                    .override(imageSize, imageSize)
                    .fitCenter()
                headerImageTarget = load(image)
                    .apply(imageRequestOptions)
                    .into(
                        object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // The icon goes into the left compound slot, and
                                // compoundDrawables[0] below reads that same left drawable back in
                                // order to tint it.
                                mcMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(
                                    BitmapDrawable(context().resources, resource),
                                    null,
                                    null,
                                    null
                                )
                                // SRC_ATOP paints the colour only over the bitmap's opaque pixels,
                                // so the icon keeps its shape but becomes a single colour.
                                mcMessageViewHeader.compoundDrawables[0]?.setColorFilter(
                                    ContextCompat.getColor(
                                        context(),
                                        R.color.mc_integration_message_image_color
                                    ),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                            }
                        }
                    )
            }
    }

    /**
     * Same contract as setMessageSubText: the flag alone decides whether the link shows.
     */
    override fun setMessageLink(link: String?, isVisible: Boolean) {
        mcMessageLink.apply {
            this.text = link
            this.isVisible = isVisible
        }
    }

    /**
     * The published text is parsed as HTML, so any markup in it is shown as styled text.
     */
    override fun setMessageDateText(publishedText: String) {
        mcMessageDate.text = Html.fromHtml(publishedText)
    }
}
