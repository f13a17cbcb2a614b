/*
 * Otherwise a plain FrameLayout; because the pre-IME override never calls super, child views get
 * no pre-IME key dispatch through it.
 */
package com.zalsafen.lantevex.image.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

@Deprecated(message = "")
class MosaicGalleryViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Consumes every key event at the pre-IME stage.
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean = true

}
