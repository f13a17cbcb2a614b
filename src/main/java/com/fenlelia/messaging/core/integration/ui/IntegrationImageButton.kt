/*
 * Image button for an integration icon that tints itself by enabled state and shows either a
 * Glide-loaded image or a drawable resource. Both constructors set up the Glide request manager
 * and the two tint colours before calling init. The order matters because init sets isEnabled, and
 * the overridden setEnabled reads those colours. The initial enabled state comes from the activate
 * XML attribute.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.fenlelia.messaging.core.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class IntegrationImageButton : AppCompatImageButton {

    private val glideRequestManager: RequestManager
    private val enableAttachmentColor: Int
    private val disableAttachmentColor: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        glideRequestManager = Glide.with(this)
        this.enableAttachmentColor =
            ContextCompat.getColor(context, R.color.mc_add_attachment_enable_icon_color)
        this.disableAttachmentColor =
            ContextCompat.getColor(context, R.color.mc_add_attachment_disable_icon_color)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        glideRequestManager = Glide.with(this)
        this.enableAttachmentColor =
            ContextCompat.getColor(context, R.color.mc_add_attachment_enable_icon_color)
        this.disableAttachmentColor =
            ContextCompat.getColor(context, R.color.mc_add_attachment_disable_icon_color)
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IntegrationImageButton)
        // Defaults to disabled when the activate attribute is not set in XML.
        isEnabled = typedArray.getBoolean(
            R.styleable.IntegrationImageButton_activate,
            false
        )
        // The typed array is recycled once its value has been read, as the platform requires.
        typedArray.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        // SRC_IN replaces the icon's colours with the solid tint while keeping its transparency,
        // so any icon shows in the enabled or the disabled colour.
        setColorFilter(
            if (enabled) {
                enableAttachmentColor
            } else {
                disableAttachmentColor
            },
            PorterDuff.Mode.SRC_IN
        )
        super.setEnabled(enabled)
    }

    /**
     * We check if the [customImageUrl] exist.
     * If so, we show the given drawable ignoring the [imageUrl]. Otherwise we show the image from
     * the given [imageUrl].
     */
    fun displayIcon(
        imageUrl: String?,
        @DrawableRes customImageUrl: Int?,
        integrationIconUrlExtension: String
    ) {
        if (customImageUrl == null) {
            // The address is the image URL with the extension appended. The image is decoded to a
            // square bitmap of the button size and centred, and a failed load shows the
            // placeholder drawable.
            glideRequestManager.asBitmap()
                .load(imageUrl + integrationIconUrlExtension)
                .override(resources.getDimensionPixelSize(R.dimen.mc_conversation_integration_image_button_size))
                .fitCenter()
                .error(R.drawable.ic_integration_placeholder)
                .into(this)
        } else {
            // Clearing first cancels any Glide load still pending for this view, so a late result
            // cannot replace the resource set next.
            glideRequestManager.clear(this)
            setImageResource(customImageUrl)
        }
    }
}
