/*
 * Image button for attachment actions whose enabled state and visibility are gated by server,
 * client and reply-box flags. The overridden setEnabled and setVisibility always let it be
 * disabled or hidden, but only enable or show it when the flags allow. Enabling or disabling also
 * switches an SRC_IN tint between two colors read once at construction.
 */
package com.fenlelia.messaging.core.conversation.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.fenlelia.messaging.core.R

open class AttachmentIconImageButton : AppCompatImageButton {

    private var enableAttachmentColor: Int = 0
    private var disableAttachmentColor: Int = 0
    var isEnableInClient = true
        set(isEnableInClient) {
            field = isEnableInClient
            if (!field) {
                isEnabled = false
                visibility = GONE
            }
        }
    /**
     * Changing this flag alone does not update the view; call setEnabled or setVisibility
     * afterwards for it to take effect.
     */
    var isEnableFromServer = false
    private var visibleOnceEnableFromServer = 0
    private var isReplyBoxEnable = false
    private var changeColorWhenEnable = true

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {
        enableAttachmentColor =
            ContextCompat.getColor(context, R.color.mc_add_attachment_enable_icon_color)
        disableAttachmentColor =
            ContextCompat.getColor(context, R.color.mc_add_attachment_disable_icon_color)
    }

    // Becoming visible requires being enabled both by the server and the client
    override fun setVisibility(visibility: Int) {
        visibleOnceEnableFromServer = visibility
        if (visibility != VISIBLE || (isEnableFromServer && isEnableInClient)) {

            super.setVisibility(visibility)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Example: server and client allow it but the reply box is off, so setEnabled(true) is
        // ignored while setEnabled(false) always proceeds. The tint changes only on a real
        // transition, so an already enabled button gets no filter.
        if (!enabled || (isEnableFromServer && isEnableInClient && isReplyBoxEnable)) {
            if (changeColorWhenEnable && isEnabled != enabled) {
                setColorFilter(
                    if (enabled) enableAttachmentColor else disableAttachmentColor,
                    PorterDuff.Mode.SRC_IN
                )
            }
            super.setEnabled(enabled)
        }
    }

    @Suppress("MagicNumber")
    private fun setColorFilterLollipopAndPreviousVersions(enabled: Boolean) {
        val d = drawable ?: return
        val mutatedDrawable = d.mutate()
        mutatedDrawable.setColorFilter(
            if (enabled) enableAttachmentColor else disableAttachmentColor,
            PorterDuff.Mode.SRC_IN
        )
        LayerDrawable(arrayOf<Drawable>(mutatedDrawable)).setAlpha(if (enabled) 0xff else 128)
    }

    fun setVisibleOnceEnableFromServer(visibleOnceEnableFromServer: Int) {
        this.visibleOnceEnableFromServer = visibleOnceEnableFromServer
        visibility = visibleOnceEnableFromServer
    }

    fun setChangeColorWhenEnable(changeColorWhenEnable: Boolean) {
        this.changeColorWhenEnable = changeColorWhenEnable
    }

    /**
     * Routes through setEnabled, so false disables at once while true enables only if the server
     * and client flags are also set.
     */
    fun setReplyBoxEnable(enable: Boolean) {
        isReplyBoxEnable = enable
        isEnabled = enable
    }
}
