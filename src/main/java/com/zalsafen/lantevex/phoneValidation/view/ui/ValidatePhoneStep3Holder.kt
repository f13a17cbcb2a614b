/*
 * Binds the code-entry row. The validate button sends the PIN field's text to the Listener, and
 * the request-again link asks for a new code. Both use the same 300 ms re-enable guard, but each
 * button checks only its own enabled state, so tapping one never blocks the other.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.android.extensions.recycler.bindView
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.zalsafen.lantevex.pta.R

class ValidatePhoneStep3Holder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onValidatePhoneClick(code: String)
        fun onRequestPhoneValidationAgainPressed()
    }

    private val validatePhoneButton by bindView<View>(R.id.button_validate_phone)
    private val requestCodeAgainButton by bindView<View>(R.id.link_request_code_again)
    /**
     * Public, so callers can read or change the PIN field outside bind.
     */
    val validationCodeEditText by bindView<PinEntryEditText>(R.id.edit_validation_code)

    fun bind(listener: Listener) {

        // Ignore repeated taps: each button is disabled for 300 ms after a click
        validatePhoneButton.let { button ->
            button.setOnClickListener {
                if (button.isEnabled) {
                    button.isEnabled = false
                    button.postDelayed({ button.isEnabled = true }, 300L)
                    // The text is read at tap time, so a partly filled or empty code is sent as it
                    // is. No length check is done here.
                    listener.onValidatePhoneClick(validationCodeEditText.text.toString())
                }
            }
        }

        requestCodeAgainButton.let { button ->
            button.setOnClickListener {
                if (button.isEnabled) {
                    button.isEnabled = false
                    button.postDelayed({ button.isEnabled = true }, 300L)
                    listener.onRequestPhoneValidationAgainPressed()
                }
            }
        }
    }
}
