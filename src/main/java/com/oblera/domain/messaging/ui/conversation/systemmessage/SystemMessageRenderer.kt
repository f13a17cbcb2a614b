/*
 * Fills one system-message row. The presenter receives the Message and calls back through the Ui
 * setters here, which fill the header, text, subtext, link and date views and take styles,
 * backgrounds and the tint colour for each subtype from the resource provider. bind stores the
 * presenter, and initialise, render and link clicks all go through messagePresenter. The header
 * image loads asynchronously through Glide into a target kept in headerImageTarget, so the next
 * bind on a reused row can cancel that load before starting its own.
 */
package com.oblera.domain.messaging.ui.conversation.systemmessage

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory
import com.oblera.domain.messaging.ui.conversation.renderers.ViewHolderWithPresenter
import com.oblera.domain.messaging.ui.utils.context
import com.oblera.domain.messaging.ui.utils.getDeviceWidthPercentageInPixels

/**
 * The private constructor takes an already inflated view, and the public constructor below
 * inflates it.
 */
class SystemMessageRenderer private constructor(
        private val container: View,
        private val glideRequestManager: RequestManager,
        private val messagingSystemMessageResourceProvider: MessagingSystemMessageResourceProvider,
        private val systemMessageClickUi: SystemMessageClickUi
) : ViewHolderWithPresenter<Message, SystemMessagePresenter>(container), SystemMessagePresenter.Ui, RendererFactory.Renderer<Message> {

    /**
     * Root layout whose background changes with the subtype and whose width is set in
     * setMessageLayoutBackground.
     */
    private val mcSystemMessageViewLinearLayout: LinearLayout =
            container.findViewById(R.id.mc_system_message_linear_layout)
    private val mcSystemMessageViewHeader: TextView =
            container.findViewById(R.id.mc_system_message_view_header)
    private val mcSystemMessageViewText: TextView =
            container.findViewById(R.id.mc_system_message_view_text)
    private val mcSystemMessageViewSubtext: TextView =
            container.findViewById(R.id.mc_system_message_view_subtext)
    private val mcSystemMessageLink: TextView =
            container.findViewById(R.id.mc_system_message_link)
    private val mcSystemMessageDate: TextView =
            container.findViewById(R.id.mc_system_message_date)
    /**
     * Glide target of the header-image request in flight or last finished. It is null after a
     * blank or null image.
     */
    private var headerImageTarget: CustomTarget<Bitmap>? = null


    /**
     * inflate is called with attachToRoot false, so the view is not added to parentView here and
     * the list attaches it.
     */
    constructor(
            layoutInflater: LayoutInflater,
            parentView: ViewGroup,
            glideRequestManager: RequestManager,
            messagingSystemMessageResourceProvider: MessagingSystemMessageResourceProvider,
            systemMessageClickUi: SystemMessageClickUi
    ) : this(
            layoutInflater.inflate(R.layout.mc_system_message, parentView, false),
            glideRequestManager,
            messagingSystemMessageResourceProvider,
            systemMessageClickUi
    )

    /**
     * init runs after the property initialisers, so mcSystemMessageLink is already found.
     * messagePresenter is read when the click happens, so the presenter bound last gets it.
     */
    init {
        mcSystemMessageLink.setOnClickListener {
            messagePresenter.onLinkClicked(context(), systemMessageClickUi)
        }
    }

    /**
     * initialise and render both pass the message to the presenter, which then calls the set
     * methods below.
     */
    override fun initialise(item: Message) {
        messagePresenter.render(item)
    }

    fun bind(messagePresenterLocal: SystemMessagePresenter) {
        messagePresenter = messagePresenterLocal
    }

    override fun render(message: Message, adapterPosition: Int) {
        messagePresenter.render(message)
    }

    /**
     * The background drawable is chosen by subtype. The width comes from an integer resource
     * treated as a percentage of the device width and is written into the existing layout params.
     */
    override fun setMessageLayoutBackground(subtype: String) {
        mcSystemMessageViewLinearLayout.setBackgroundResource(
                messagingSystemMessageResourceProvider.getLinearLayoutBackgroundDrawable(subtype))
        val messageWidthPercentage = context()
                .resources
                .getInteger(R.integer.mc_conversation_system_message_width_percentage)
        mcSystemMessageViewLinearLayout.layoutParams
                .width = getDeviceWidthPercentageInPixels(context(), messageWidthPercentage)
    }

    /**
     * GONE hides the header and frees its space. The text appearance is applied again on every
     * call because a reused row may show another subtype.
     */
    override fun setMessageHeader(header: String?, isVisible: Boolean, subtype: String) = mcSystemMessageViewHeader.run {
        text = header
        visibility = if (isVisible) View.VISIBLE else View.GONE
        TextViewCompat.setTextAppearance(this, messagingSystemMessageResourceProvider.getHeaderStyle(subtype))
    }

    override fun setMessageText(text: String?, subtype: String) {
        mcSystemMessageViewText.text = text
        TextViewCompat.setTextAppearance(mcSystemMessageViewText, messagingSystemMessageResourceProvider.getTextStyle(subtype))
    }

    /**
     * run returns Unit here, and also then applies the subtype's subtext style regardless of
     * visibility.
     */
    override fun setMessageSubText(subText: String?, isVisible: Boolean, subtype: String) {
        mcSystemMessageViewSubtext.run {
            text = subText
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }.also {
            TextViewCompat.setTextAppearance(mcSystemMessageViewSubtext, messagingSystemMessageResourceProvider.getSubTextStyle(subtype))
        }
    }

    /**
     * Clearing the old target first stops an earlier, slower load from putting its bitmap on a
     * reused row. Glide then calls its onLoadCleared, which removes the drawable.
     */
    override fun setMessageImage(image: String?, subtype: String) {
        headerImageTarget?.let { glideRequestManager.clear(it) }
        headerImageTarget = null
        glideRequestManager
                .asBitmap()
                .run {
                    // The same size is used for width and height, so the request is bounded to a
                    // square, and fitCenter scales the bitmap to fit inside it while keeping its
                    // aspect ratio.
                    val headerImageSizePx = container.resources.getDimensionPixelSize(R.dimen.mc_conversation_system_message_header_image_size)
                    apply(RequestOptions()
                            .override(headerImageSizePx, headerImageSizePx)
                            .fitCenter())
                }
                .run {
                    // A null or blank image gives null here, and the also block below then clears
                    // the drawable. Otherwise the previous image is removed and the new bitmap is
                    // shown when it arrives.
                    image?.takeIf { it.isNotBlank() }?.let { nonNullImage ->
                        load(nonNullImage)
                                .into(object : CustomTarget<Bitmap>() {
                                    // The bitmap becomes the header's left compound drawable,
                                    // drawn at its intrinsic size.
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        mcSystemMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(
                                                BitmapDrawable(this@SystemMessageRenderer.context().resources, resource), null, null, null)
                                        // Index 0 is the left drawable just set. SRC_ATOP with the
                                        // subtype colour tints only its non-transparent pixels.
                                        mcSystemMessageViewHeader.compoundDrawables[0]?.run {
                                            colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(
                                                    this@SystemMessageRenderer.context(),
                                                    messagingSystemMessageResourceProvider.getImageColor(subtype)), BlendModeCompat.SRC_ATOP)
                                        }
                                    }

                                    // Glide calls this when the request is cleared, as happens at
                                    // the start of the next setMessageImage.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        mcSystemMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                                    }
                                }).also { headerImageTarget = it }
                    }
                }.also {
                    // no image to load: remove any previous header image
                    if (it == null) mcSystemMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
    }

    /**
     * The link's text, style and background are set even when it is hidden, so the row never keeps
     * values from an earlier subtype.
     */
    override fun setMessageLink(link: String?, isVisible: Boolean, subtype: String) {
        mcSystemMessageLink.run {
            text = link
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }.also {
            TextViewCompat.setTextAppearance(mcSystemMessageLink, messagingSystemMessageResourceProvider.getLinkStyle(subtype))
            mcSystemMessageLink.setBackgroundResource(messagingSystemMessageResourceProvider.getLinkBackgroundDrawable(subtype))
        }
    }

    /**
     * The published text is parsed as HTML, so markup in it shows as styled text rather than raw
     * tags.
     */
    override fun setMessageDateText(publishedText: String) {
        mcSystemMessageDate.text = Html.fromHtml(publishedText)
    }
}
