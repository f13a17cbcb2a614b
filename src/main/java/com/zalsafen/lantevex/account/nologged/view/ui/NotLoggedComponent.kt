/*
 * Shows a scrollable placeholder for signed-out users, inflating its layout into itself and
 * filling the title, icon, two description lines and signup button from render. Button taps go to
 * an AuthRouter resolved through Koin with this view's context. Setting authRequestCode before a
 * tap switches login to a for-result launch.
 */
package com.zalsafen.lantevex.account.nologged.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.fotocasaui.databinding.ViewNotLoggedBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class NotLoggedComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr), KoinComponent {

    private val binding: ViewNotLoggedBinding =
        ViewNotLoggedBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved lazily on first access, that is on the first button tap, with this view's context
     * as the injection parameter.
     */
    private val authRouter: AuthRouter by inject { parametersOf(context) }

    /**
     * Read only when the login button is tapped, so it can be set or changed any time before that.
     */
    var authRequestCode: Int? = null

    init {
        binding.notLoggedEmptyViewLoginButton.setOnClickListener { showLogin() }
        binding.notLoggedEmptyViewSignupButton.setOnClickListener { showRegister() }
    }

    fun render(
        iconResId: Int,
        firstDescriptionResId: Int,
        secondDescriptionResId: Int,
        titleResId: Int?,
        showRegisterButton: Boolean,
    ) {
        renderTitle(titleResId)
        renderIcon(iconResId)
        renderDescription(firstDescriptionResId, secondDescriptionResId)
        this.binding.notLoggedEmptyViewSignupButton.visibility = if (showRegisterButton) VISIBLE else GONE
    }

    private fun renderTitle(titleRes: Int?) {
        // A null title hides the title view and leaves its old text in place. A non-null id shows
        // the view and loads the string.
        binding.notLoggedEmptyViewTitle.visibility = if (titleRes == null) GONE else VISIBLE
        titleRes?.let {
            binding.notLoggedEmptyViewTitle.text = context.getString(titleRes)
        }
    }

    private fun renderIcon(iconRes: Int) {
        binding.notLoggedEmptyViewImage.setImageResource(iconRes)
    }

    private fun renderDescription(title1Res: Int, title2Res: Int) {
        binding.notLoggedEmptyViewListItem1.setText(title1Res)
        binding.notLoggedEmptyViewListItem2.setText(title2Res)
    }

    private fun showLogin() {
        // With authRequestCode = 5, a tap calls showLoginForResult(5); with null it falls back to
        // plain showLogin.
        authRequestCode?.let {
            authRouter.showLoginForResult(it)
        } ?: authRouter.showLogin()
    }

    private fun showRegister() {
        authRouter.showRegister()
    }
}
