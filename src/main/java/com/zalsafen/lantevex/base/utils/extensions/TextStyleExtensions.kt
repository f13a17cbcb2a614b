package com.zalsafen.lantevex.base.utils.extensions

import android.widget.TextView
import androidx.annotation.StyleRes

/**
 * Applies a text appearance style to the view.
 */
fun TextView.setStyleText(@StyleRes styleRes: Int) {
    setTextAppearance(styleRes)
}
