package com.zalsafen.lantevex.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StyleRes

/**
 * A small label of the UI kit (status of an ad, address accuracy, gallery page count). Its look
 * comes from one of the kit's Badge styles (Badge_Success, Badge_Warning, Badge_Error, ...).
 */
open class Badge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : TextView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /** A badge showing [text] in the look of [style]. */
        @JvmStatic
        fun create(context: Context, text: String, @StyleRes style: Int): Badge =
            Badge(context, null, 0, style).apply { this.text = text }
    }
}
