/*
 * Extensions that handle error display on a TextInputLayout. One sets a tinted error icon that
 * empties the field when tapped. Another adds listeners that drop the error once the field gains
 * focus or its text changes. setErrorBehaviour applies both in an order that keeps the icon.
 */
package com.zalsafen.lantevex.base.utils.extensions

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.DrawableRes
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout
import com.zalsafen.lantevex.base.utils.TextWatcherAdapter

fun TextInputLayout.configureErrorIcon(
    @DrawableRes endIconError: Int
) {
    errorIconDrawable = context.getDrawableCompat(endIconError)
    setErrorIconTintList(
        ColorStateList.valueOf(context.getColorFromAttribute(R.attr.colorError))
    )

    // The clear-on-tap listener is only set if the field is enabled at this moment. Enabling it
    // later does not add the listener.
    if (editText?.isEnabled == true) {
        setErrorIconOnClickListener {
            editText?.text = null
            errorIconDrawable = null
        }
    }
}

fun TextInputLayout.clearErrorOnFocused(clearEndIcon: Boolean = true) {
    // This assignment replaces any focus listener already on the editText, whereas the text
    // watcher below is added alongside existing ones.
    editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            error = null
            // This clears the end icon, which is separate from the error icon, unless the caller
            // opts out.
            if (clearEndIcon) {
                this.endIconDrawable = null
            }
        }
    }
    editText?.addTextChangedListener(object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            error = null
            if (clearEndIcon) {
                this@clearErrorOnFocused.endIconDrawable = null
            }
        }
    })
    // Because this wipes the error icon, any icon set before this call is lost.
    errorIconDrawable = null
}

fun TextInputLayout.setErrorBehaviour() {
    // This must run before configureErrorIcon; in the reverse order its final line would remove
    // the icon just set.
    clearErrorOnFocused()
    configureErrorIcon(com.zalsafen.lantevex.baseui.R.drawable.ic_icons_bold_button_close)
}

/**
 * Shows [text] as the field's error, or with null hides the error and the room it takes.
 */
fun TextInputLayout.setErrorOrDisable(text: String?) {
    error = text
    isErrorEnabled = text != null
}
