/*
 * Binds the phone-entry row. The register button hands the phone field's current text to the
 * Listener, and every text change in that field is reported through onPhoneChanged. Each call to
 * bind replaces the click listener but adds another text watcher, so rebinding the same holder
 * makes onPhoneChanged fire once per bind.
 */
package com.zalsafen.lantevex.phoneValidation.view.ui

import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.pta.R

class ValidatePhoneStep1Holder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onPhoneChanged()
        fun onRegisterPhonePressed(phone: String)
    }

    private val registerPhoneButton by bindView<View>(R.id.button_register_phone)
    private val phoneEditText by bindView<EditText>(R.id.edit_phone_validate)

    /**
     * Read on demand, so it holds the field's text at the moment of the tap. No trimming or format
     * check happens here, and it may be empty.
     */
    val phone get() = phoneEditText.text.toString()

    fun bind(listener: Listener) {

        // Ignore repeated taps: the button is disabled for 300 ms after each click
        registerPhoneButton.let { button ->
            button.setOnClickListener {
                if (button.isEnabled) {
                    button.isEnabled = false
                    button.postDelayed({ button.isEnabled = true }, 300L)
                    // The button re-enables after 300 ms even if work started by the listener is
                    // still running.
                    listener.onRegisterPhonePressed(phone)
                }
            }
        }

        phoneEditText.addTextChangedListener(object : PhoneTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener.onPhoneChanged()
            }
        })
    }
}
