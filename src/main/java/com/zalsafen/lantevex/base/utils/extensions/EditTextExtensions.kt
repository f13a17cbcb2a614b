/*
 * Listener helpers for EditText; each one assigns the view's single listener of that kind, so it
 * replaces any listener set before.
 */
package com.zalsafen.lantevex.base.utils.extensions

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

fun EditText.onImeActionDone(callback: () -> Unit) {
  this.setOnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      callback()
    }
    // Returning false leaves the action unhandled, so the editor's default handling still runs.
    return@setOnEditorActionListener false
  }
}

fun EditText.onFocusChange(callback: () -> Unit) {
  this.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
    if (hasFocus.not()) {
      callback()
    }
  }
}
