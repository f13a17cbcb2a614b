package com.zalsafen.lantevex.phoneValidation.view.ui

import android.text.Editable
import android.text.TextWatcher

interface PhoneTextWatcher : TextWatcher {

    // Only onTextChanged is of interest to implementers
    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Empty default, so edits before a change are ignored unless overridden.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
