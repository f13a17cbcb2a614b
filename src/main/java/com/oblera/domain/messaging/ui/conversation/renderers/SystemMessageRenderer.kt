/*
 * Renders a system message row in a conversation. The holder inflates its layout, looks up the
 * child views once, and passes each Message to the bound SystemMessagePresenter. The presenter
 * calls back through the Ui setters below, each with the message's subtype, and every setter picks
 * its background, text style, link style or image tint from MessagingSystemMessageResourceProvider
 * by that subtype. bind must run before initialise, render or a link click, because each of these
 * uses messagePresenter. The holder keeps one Glide target for the header image and clears it
 * before starting a new load.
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
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory
import com.oblera.domain.messaging.ui.presenters.SystemMessagePresenter
import com.oblera.domain.messaging.ui.utils.MessagingSystemMessageResourceProvider
import com.oblera.domain.messaging.ui.utils.context
import com.oblera.domain.messaging.ui.utils.getDeviceWidthPercentageInPixels

class SystemMessageRenderer private constructor(
    private val container: View,
    private val glideRequestManager: RequestManager,
    private val messagingSystemMessageResourceProvider: MessagingSystemMessageResourceProvider
) : ViewHolderWithPresenter<Message, SystemMessagePresenter>(container),
    SystemMessagePresenter.Ui,
    RendererFactory.Renderer<Message> {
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
     * Holds the last header image request so that a reused holder can cancel a pending load;
     * otherwise an older message's image could arrive on the new header.
     */
    private var headerImageTarget: SimpleTarget<Bitmap>? = null

    init {
        // The presenter is looked up when the click happens, so the click reaches whichever
        // presenter was bound last.
        mcSystemMessageLink.setOnClickListener { this.messagePresenter.onLinkClicked(context()) }
    }

    /**
     * Inflates without attaching (attachToRoot false); parentView only supplies the layout params,
     * and attaching is left to the list that owns the holder.
     */
    constructor(
        layoutInflater: LayoutInflater,
        parentView: ViewGroup,
        glideRequestManager: RequestManager,
        messagingSystemMessageResourceProvider: MessagingSystemMessageResourceProvider
    ) :
            this(
                layoutInflater.inflate(
                    R.layout.mc_system_message,
                    parentView,
                    false
                ),
                glideRequestManager,
                messagingSystemMessageResourceProvider
            )

    /**
     * initialise and render both hand the message to the presenter; render ignores position.
     */
    override fun initialise(item: Message) {
        messagePresenter.render(item)
    }

    fun bind(messagePresenterLocal: SystemMessagePresenter) {
        messagePresenter = messagePresenterLocal
    }

    override fun render(
        message: Message,
        position: Int
    ) {
        messagePresenter.render(message)
    }

    override fun setMessageLayoutBackground(subtype: String) {
        mcSystemMessageViewLinearLayout.setBackgroundResource(
            messagingSystemMessageResourceProvider.getLinearLayoutBackgroundDrawable(
                subtype
            )
        )
        // The width is changed on the existing layout params object, using a percentage of the
        // device width read from an integer resource.
        mcSystemMessageViewLinearLayout.layoutParams.width = getDeviceWidthPercentageInPixels(
            context(),
            context().resources.getInteger(R.integer.mc_conversation_system_message_width_percentage)
        )
    }

    override
    fun setMessageHeader(
        header: String?,
        visible: Boolean,
        subtype: String
    ) {
        mcSystemMessageViewHeader.apply {
            text = header
            visibility = if (visible) View.VISIBLE else View.GONE
            // The style is set again on every call, so a reused row does not keep the previous
            // subtype's text appearance.
            TextViewCompat.setTextAppearance(
                this,
                messagingSystemMessageResourceProvider.getHeaderStyle(
                    subtype
                )
            )
        }
    }

    override fun setMessageText(text: String, subtype: String) {
        mcSystemMessageViewText.apply {
            this.text = text
            TextViewCompat.setTextAppearance(
                this,
                messagingSystemMessageResourceProvider.getTextStyle(
                    subtype
                )
            )
        }
    }

    override fun setMessageSubText(subText: String?, visible: Boolean, subtype: String) {
        mcSystemMessageViewSubtext.apply {
            text = subText
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        // The subtext style is applied outside apply but on the same view, so the effect matches
        // the other setters.
        TextViewCompat.setTextAppearance(
            this.mcSystemMessageViewSubtext,
            messagingSystemMessageResourceProvider.getSubTextStyle(
                subtype
            )
        )
    }

    override fun setMessageImage(image: String, subtype: String) {
        // The image is fitted inside a square box of this dimension, in pixels.
        val imageSize = container.resources.getDimensionPixelSize(
            R.dimen.mc_conversation_system_message_header_image_size
        )

        // Only one load per holder is active at a time; the previous target is cleared first.
        headerImageTarget?.let { glideRequestManager.clear(it) }
        headerImageTarget = glideRequestManager
            .asBitmap()
            .load(image)
            .apply(
                RequestOptions().override(imageSize, imageSize).fitCenter()
            )
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The bitmap becomes the header's left compound drawable at its intrinsic
                    // size.
                    mcSystemMessageViewHeader.setCompoundDrawablesWithIntrinsicBounds(
                        BitmapDrawable(
                            context().resources,
                            resource
                        ),
                        null,
                        null,
                        null
                    )
                    // Index 0 is the left drawable just set. SRC_ATOP paints the subtype color
                    // only where the bitmap has pixels, so the icon keeps its shape but takes a
                    // single tint.
                    mcSystemMessageViewHeader.compoundDrawables[0]?.setColorFilter(
                        ContextCompat.getColor(
                            context(),
                            messagingSystemMessageResourceProvider.getImageColor(subtype)
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                }
            })
    }

    override fun setMessageLink(text: String?, visible: Boolean, subtype: String) {
        mcSystemMessageLink.apply {
            this.text = text
            visibility = if (visible) View.VISIBLE else View.GONE
            TextViewCompat.setTextAppearance(
                this,
                messagingSystemMessageResourceProvider.getLinkStyle(
                    subtype
                )
            )
        }
        // The link background also comes from the subtype, alongside the text style set above.
        mcSystemMessageLink.setBackgroundResource(
            messagingSystemMessageResourceProvider.getLinkBackgroundDrawable(subtype)
        )
    }

    override fun setMessageDateText(publishedText: String) {
        // publishedText is parsed as HTML, so any markup in it is shown as styled text and not as
        // literal tags.
        mcSystemMessageDate.text = Html.fromHtml(publishedText)
    }
}
