/*
 * Compound view that inflates its layout into itself and shows a success hint above a password
 * field with cancel and confirm buttons. The layout is inflated and bound during construction, so
 * a caller can wrap the view in the nested Builder right away to attach click handlers. The
 * password error appears only when showInvalidPasswordError is called.
 */
package com.zalsafen.lantevex.contact.view.installed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.zalsafen.lantevex.base.utils.extensions.clearErrorOnFocused
import com.zalsafen.lantevex.contact.view.installed.R
import com.zalsafen.lantevex.contact.view.installed.databinding.LoginAfterContactViewBinding
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent
import com.zalsafen.lantevex.baseui.R as BaseUiR

class LoginAfterContactViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated views as children of this layout, so no separate addView
     * is needed.
     */
    private val binding = LoginAfterContactViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.bind()
    }

    private fun LoginAfterContactViewBinding.bind() {
        HintViewComponent.Builder(loginAfterContactHintOk)
            .withMessage(R.string.send_message_success_body)
            .showOk()

        loginAfterContactPasswordLayout.clearErrorOnFocused(false)
    }

    /**
     * The error is always the minimum-length message, whatever made the password invalid.
     */
    fun showInvalidPasswordError() {
        binding.loginAfterContactPasswordLayout.isErrorEnabled = true
        binding.loginAfterContactPasswordLayout.error =
            context.getString(BaseUiR.string.register_error_min_password_length)
    }

    /**
     * Each method replaces the button's previous click listener and returns the same Builder for
     * chaining.
     */
    class Builder(private val loginAfterContactViewComponent: LoginAfterContactViewComponent) {

        fun onCancelButtonClick(action: () -> Unit): Builder {
            loginAfterContactViewComponent.binding.loginAfterContactButtonCancel.setOnClickListener {
                action()
            }
            return this
        }

        fun onCreatePasswordButtonClick(action: (password: String) -> Unit): Builder {
            with(loginAfterContactViewComponent.binding) {
                loginAfterContactButtonOk.setOnClickListener {
                    // The handler receives the field's current text as typed, with no trimming or
                    // validation.
                    action(loginAfterContactPassword.text.toString())
                }
            }
            return this
        }
    }
}
