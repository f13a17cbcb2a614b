/*
 * A custom ConstraintLayout for guests who are not logged in. It inflates its binding layout into
 * itself, pads itself on every side and opens the registration flow through an injected AuthRouter
 * when the register button is tapped.
 */
package com.zalsafen.lantevex.demands.guest.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalsafen.lantevex.base.utils.toPx
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.savedsearchui.databinding.ViewDemandsUserNoLoggedBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DemandsGuestNotLoggedComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * The inflate call is given this view as the parent, so the inflated views are added under
     * this layout as soon as it is constructed.
     */
    private var binding: ViewDemandsUserNoLoggedBinding =
        ViewDemandsUserNoLoggedBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved lazily through Koin on first access, with this view's context passed as the
     * injection parameter.
     */
    private val authRouter: AuthRouter by inject { parametersOf(context) }

    init {
        // The same value from toPx is applied to all four sides.
        val margin = 16.toPx()
        setPadding(margin, margin, margin, margin)

        // This is the only interaction the component handles.
        binding.demandsGuestGoToRegister.setOnClickListener {
            showRegister()
        }
    }

    private fun showRegister() {
        authRouter.showRegister()
    }
}
