/*
 * Displays an integration message card with a header that can carry a remotely loaded icon, body
 * text, optional subtext and link, and an HTML-formatted date. The view holder only routes calls:
 * initialise and render pass the Message to an IntegrationMessagePresenter. The class also
 * implements that presenter's Ui interface, whose setters fill each view. In this code
 * messagePresenter is set only through bind, which must therefore run before rendering or a link
 * click. Link clicks go to the presenter together with the IntegrationClickUi given at
 * construction.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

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
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.ui.integration.IntegrationMessagePresenter
import com.oblera.domain.messaging.ui.utils.context
import com.oblera.domain.messaging.ui.utils.getDeviceWidthPercentageInPixels

class IntegrationMessageRenderer : ViewHolderWithPresenter<Message, IntegrationMessagePresenter>,
        IntegrationMessagePresenter.Ui, RendererFactory.Renderer<Message> {

    constructor(layoutInflater: LayoutInflater,
                parentView: ViewGroup,
                glideRequestManager: RequestManager,
                integrationClickUi: IntegrationClickUi)
            : this(layoutInflater.inflate(R.layout.mc_integration_message, parentView, false),
            glideRequestManager,
            integrationClickUi)

    /**
     * The vals declared below have no initialisers, so each is assigned exactly once in this
     * constructor body.
     */
    private constructor(container: View,
                        glideRequestManager: RequestManager,
                        integrationClickUi: IntegrationClickUi)
            : super(container) {
        this.container = container
        this.glideRequestManager = glideRequestManager
        this.integrationClickUi = integrationClickUi
        mcMessageViewText = container.findViewById(R.id.mc_message_view_text)
        mcMessageViewHeader = container.findViewById(R.id.mc_message_view_header)
        mcMessageViewSubtext = container.findViewById(R.id.mc_message_view_subtext)
        mcMessageLink = container.findViewById(R.id.mc_message_link)
        mcMessageDate = container.findViewById(R.id.mc_message_date)
        mcMessageLinearLayout = container.findViewById(R.id.mc_message_view_linear_layout)

        // The listener is attached once, but the lambda reads messagePresenter when a click
        // happens. A click therefore reaches whichever presenter bind set last.
        mcMessageLink.setOnClickListener { messagePresenter.onLinkClicked(context, this.integrationClickUi) }
    }

    private val container: View
    private val glideRequestManager: RequestManager
    private val integrationClickUi: IntegrationClickUi
    private val mcMessageViewHeader: TextView
    private val mcMessageViewText: TextView
    private val mcMessageViewSubtext: TextView
    private val mcMessageLink: TextView
    private val mcMessageDate: TextView
    private val mcMessageLinearLayout: LinearLayout

    override fun initialise(item: Message) {
        messagePresenter.render(item)
    }

    /**
     * This replaces the presenter used by rendering and link clicks.
     */
    fun bind(messagePresenterLocal: IntegrationMessagePresenter) {
        messagePresenter = messagePresenterLocal
    }

    /**
     * adapterPosition is ignored, so the output depends only on the message.
     */
    override fun render(message: Message, adapterPosition: Int) {
        messagePresenter.render(message)
    }

    /**
     * Despite its name, this changes only the container's width. The width is a device-width
     * percentage taken from an integer resource and converted to pixels. For example, a resource
     * value of 80 on a 1080 px-wide screen would give 864 px if the helper takes that share of the
     * width.
     */
    override fun setMessageLayoutBackground() {
        mcMessageLinearLayout.layoutParams.width = context.getDeviceWidthPercentageInPixels(
            percent = context.resources.getInteger(R.integer.mc_conversation_integration_message_width_percentage))
    }

    override fun setMessageHeader(header: String) {
        mcMessageViewHeader.text = header
    }

    override fun setMessageText(text: String) {
        mcMessageViewText.text = text
    }

    /**
     * The text is set even when the view is hidden, so the flag alone decides visibility. GONE
     * also frees the space the view took in the layout.
     */
    override fun setMessageSubText(subText: String?, isVisible: Boolean) {
        mcMessageViewSubtext.text = subText
        mcMessageViewSubtext.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Glide's single-value override makes the target a square of the header image size, and the
     * bitmap is fitted inside it. The result becomes the header's left compound drawable rather
     * than filling a separate image view.
     */
    override fun setMessageImage(image: String) {
        glideRequestManager
            .asBitmap()
            .apply(RequestOptions()
                .override(container.resources.getDimensionPixelSize(
                    R.dimen.mc_conversation_integration_message_header_image_size))
                .fitCenter())
            .load(image)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap,
                                             transition: Transition<in Bitmap>?) {
                    mcMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(context.resources,
                        resource), null, null, null)
                    // Index 0 is the left drawable just set. SRC_ATOP tints its opaque pixels with
                    // the integration image colour while keeping its transparent shape.
                    mcMessageViewHeader.compoundDrawables[0]?.setColorFilter(
                        ContextCompat.getColor(context, R.color.mc_integration_message_image_color),
                        PorterDuff.Mode.SRC_ATOP)
                }
            })
    }

    override fun setMessageLink(link: String?, isVisible: Boolean) {
        mcMessageLink.text = link
        mcMessageLink.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setMessageDateText(publishedText: String) {
        // The string is parsed as HTML, so any tags in it render as formatting instead of
        // appearing as literal text.
        mcMessageDate.text = Html.fromHtml(publishedText)
    }
}
