/*
 * Reformats an EditText as money on each edit: the text is parsed to a Long via toLongOrDefault,
 * formatted with toDecimalFormat, written back, and the cursor moved to the end.
 */
package com.zalsafen.lantevex.mortgage.view.ui

import android.text.Editable
import android.widget.EditText
import com.zalsafen.lantevex.base.utils.TextWatcherAdapter
import com.zalsafen.lantevex.base.utils.extensions.toLongOrDefault
import com.zalsafen.lantevex.base.utils.toDecimalFormat
import java.lang.ref.WeakReference

class MoneyTextWatcher(editText: EditText) : TextWatcherAdapter() {

    /**
     * Held weakly so the watcher does not keep the view alive; once collected, edits are ignored.
     */
    private val editTextWeakReference: WeakReference<EditText> = WeakReference(editText)

    override fun afterTextChanged(editable: Editable?) {

        editTextWeakReference.get()?.let { editText ->
            editText.removeTextChangedListener(this)
            val parsedString = editable.toString().toLongOrDefault().toDecimalFormat()
            editText.setText(parsedString)
            editText.setSelection(parsedString.length)
            editText.addTextChangedListener(this)
        }
    }
}
