/*
 * Binds the row that asks for a validation code. A button requests the code and a link lets the
 * user go back and change the phone. Both forward to the Listener without arguments.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.pta.R

class ValidatePhoneStep2Holder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onRequestValidationCodePressed()
        fun onUpdatePhonePressed()
    }

    private val requestValidationCodeButton by bindView<View>(R.id.button_request_code_validation_phone)
    private val updatePhoneButton by bindView<View>(R.id.link_update_phone)

    fun bind(listener: Listener) {

        // Ignore repeated taps: the button is disabled for 300 ms after each click
        requestValidationCodeButton.let { button ->
            button.setOnClickListener {
                if (button.isEnabled) {
                    button.isEnabled = false
                    button.postDelayed({ button.isEnabled = true }, 300L)
                    listener.onRequestValidationCodePressed()
                }
            }
        }

        // This link has no tap guard, so rapid taps each call onUpdatePhonePressed.
        updatePhoneButton.setOnClickListener {
            listener.onUpdatePhonePressed()
        }
    }
}
