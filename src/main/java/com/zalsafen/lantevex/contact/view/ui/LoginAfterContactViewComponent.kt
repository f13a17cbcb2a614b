/*
 * A compound linear layout that inflates its own content, shows a success hint and lets callers
 * wire the cancel and create-password buttons through a nested builder. The password field shows
 * an error through showInvalidPasswordError. The create button passes the field's current text to
 * the caller's action as is.
 */
package com.zalsafen.lantevex.contact.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.pelvoria.lantevex.databinding.LoginAfterContactViewBinding
import com.pelvoria.lantevex.lantevex.R
import com.zalsafen.lantevex.base.utils.extensions.clearErrorOnFocused
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent

class LoginAfterContactViewComponent @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, set, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * component.
     */
    private val binding =
        LoginAfterContactViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        bind(binding)
    }

    private fun bind(binding: LoginAfterContactViewBinding) {
        HintViewComponent.Builder(binding.loginAfterContactHintOk)
            .withMessage(R.string.send_message_success_body)
            .showOk()

        binding.loginAfterContactPasswordLayout.clearErrorOnFocused(false)
    }

    fun showInvalidPasswordError() {
        binding.loginAfterContactPasswordLayout.isErrorEnabled = true
        // The message shown is the generic unknown-error title string.
        binding.loginAfterContactPasswordLayout.error =
            context.getString(R.string.error_unknown_title)
    }


    class Builder(private val loginAfterContactViewComponent: LoginAfterContactViewComponent) {

        /**
         * Each builder call replaces any listener set earlier on that button and returns the
         * builder for chaining.
         */
        fun onCancelButtonClick(action: () -> Unit) =
            apply {
                loginAfterContactViewComponent.binding.loginAfterContactButtonCancel.setOnClickListener {
                    action()
                }
            }

        fun onCreatePasswordButtonClick(action: (password: String) -> Unit) =
            apply {
                loginAfterContactViewComponent.binding.run {
                    loginAfterContactButtonOk.setOnClickListener {
                        // Text is read at click time, so an empty field yields an empty string.
                        action(loginAfterContactPassword.text.toString())
                    }
                }
            }

    }

}
