/*
 * Shows one system message as a view holder that hands each message to a SystemMessagePresenter,
 * which calls back through the Ui setters below to fill the views. The presenter must be supplied
 * through bind before initialise, render or a link tap, because each of those calls
 * messagePresenter directly. The resource provider supplies backgrounds, text styles and image
 * tint for each subtype. The header icon is loaded with Glide into a custom target that this
 * holder keeps, so the next image request can cancel the previous one.
 */
package com.fenlelia.messaging.core.conversation.ui.systemmessage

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
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.common.ui.utils.getDeviceWidthPercentageInPixels
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.renderers.ViewHolderWithPresenter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SystemMessageRenderer private constructor(
    private val container: View,
    private val glideRequestManager: RequestManager,
    private val messagingSystemMessageResourceProvider: MessagingSystemMessageResourceProvider,
    private val systemMessageClickUi: SystemMessageClickUi
) : ViewHolderWithPresenter<Message, SystemMessagePresenter>(container),
    SystemMessagePresenter.Ui, RendererFactory.Renderer<Message> {

    /**
     * Views are looked up once when the holder is built; because the fields are non-null, a layout
     * missing any of these ids fails at construction rather than later.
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
     * Target of the current header image request, kept so the next setMessageImage call can clear
     * it; null when no request is active.
     */
    private var imageTarget: CustomTarget<Bitmap>? = null

    init {
        // The listener is set once but reads messagePresenter at tap time, so a tap uses whichever
        // presenter was bound most recently.
        mcSystemMessageLink.setOnClickListener {
            messagePresenter.onLinkClicked(
                context(),
                systemMessageClickUi
            )
        }
    }

    /**
     * Inflates mc_system_message with attachToRoot false, so the caller decides when the view is
     * attached to parentView.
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
     * Both initialise and render hand the message to the presenter; render ignores
     * adapterPosition.
     */
    override fun initialise(item: Message) {
        messagePresenter.render(item)
    }

    /**
     * Replaces the presenter for this holder; later renders and link taps go to the new one.
     */
    fun bind(messagePresenterLocal: SystemMessagePresenter) {
        messagePresenter = messagePresenterLocal
    }

    override fun render(
        message: Message,
        adapterPosition: Int
    ) {
        messagePresenter.render(message)
    }

    override fun setMessageLayoutBackground(subtype: String) {
        mcSystemMessageViewLinearLayout.setBackgroundResource(messagingSystemMessageResourceProvider.getLinearLayoutBackgroundDrawable(subtype))
        // The width comes from an integer resource passed to getDeviceWidthPercentageInPixels, and
        // the existing layout params object is changed in place.
        mcSystemMessageViewLinearLayout.layoutParams.width =
            context().getDeviceWidthPercentageInPixels(
                context().resources.getInteger(R.integer.mc_conversation_system_message_width_percentage)
            )
    }

    override fun setMessageHeader(header: String?, isVisible: Boolean, subtype: String) {
        mcSystemMessageViewHeader.apply {
            text = header
            visibility = if (isVisible) View.VISIBLE else View.GONE
            // The style is applied on every call so a reused view never keeps the previous
            // subtype's appearance.
            TextViewCompat.setTextAppearance(this, messagingSystemMessageResourceProvider.getHeaderStyle(subtype))
        }
    }

    override fun setMessageText(text: String?, subtype: String) {
        // The body text view is never hidden; only its text and style change.
        mcSystemMessageViewText.text = text
        TextViewCompat.setTextAppearance(mcSystemMessageViewText, messagingSystemMessageResourceProvider.getTextStyle(subtype))
    }

    override fun setMessageSubText(subText: String?, isVisible: Boolean, subtype: String) {
        mcSystemMessageViewSubtext.apply {
            text = subText
            visibility = if (isVisible) View.VISIBLE else View.GONE
            // Visibility uses GONE rather than INVISIBLE, so a hidden subtext takes no space in
            // the layout.
            TextViewCompat.setTextAppearance(
                mcSystemMessageViewSubtext,
                messagingSystemMessageResourceProvider.getSubTextStyle(subtype)
            )
        }
    }

    override fun setMessageImage(image: String?, subtype: String) {
        val bitmapGlide = glideRequestManager.asBitmap()
        val imageSize = container.resources.getDimensionPixelSize(
            R.dimen.mc_conversation_system_message_header_image_size
        )
        // The same dimension is used for width and height, and fitCenter scales the bitmap to fit
        // that square while keeping its aspect ratio.
        val requestOptions = RequestOptions()
            .override(imageSize, imageSize)
            .fitCenter()
        // Clearing the earlier target first stops a slower, older request from putting its bitmap
        // on this reused header.
        imageTarget?.let { glideRequestManager.clear(it) }
        imageTarget = null
        // A null or blank image string skips loading and falls through to run, which removes any
        // left icon.
        image?.takeIf { it.isNotBlank() }?.let {
            imageTarget = bitmapGlide
                .load(it)
                .apply(requestOptions)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The bitmap becomes the header's left compound drawable, drawn at its
                        // intrinsic size.
                        mcSystemMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(
                            BitmapDrawable(context().resources, resource), null, null, null
                        )
                        // Index 0 is the left drawable just set; SRC_ATOP tints its opaque pixels
                        // with the subtype's colour and leaves transparent pixels unchanged.
                        mcSystemMessageViewHeader.compoundDrawables[0]?.colorFilter =
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                ContextCompat.getColor(
                                    context(),
                                    messagingSystemMessageResourceProvider.getImageColor(subtype)
                                ),
                                BlendModeCompat.SRC_ATOP
                            )
                    }

                    // Called when Glide clears this target, including through the clear call in
                    // the next setMessageImage.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // The bitmap may be reused once cleared, so it is no longer shown.
                        mcSystemMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    }
                })
        } ?: run {
            mcSystemMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    override fun setMessageLink(link: String?, isVisible: Boolean, subtype: String) {
        mcSystemMessageLink.apply {
            text = link
            visibility = if (isVisible) View.VISIBLE else View.GONE
            TextViewCompat.setTextAppearance(mcSystemMessageLink, messagingSystemMessageResourceProvider.getLinkStyle(subtype))
            // The background is reset on every call as well, so the link's look follows the
            // current subtype even when it is hidden.
            setBackgroundResource(messagingSystemMessageResourceProvider.getLinkBackgroundDrawable(subtype))
        }
    }

    override fun setMessageDateText(publishedText: String) {
        mcSystemMessageDate.apply {
            // publishedText is parsed as HTML, so any markup in it appears as styled text rather
            // than literal tags.
            text = Html.fromHtml(publishedText)
        }
    }
}
