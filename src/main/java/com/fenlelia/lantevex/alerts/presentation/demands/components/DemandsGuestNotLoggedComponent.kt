/*
 * Shows a view for users who are not logged in, padded evenly on all sides, that passes taps on
 * its register button to a callback the host assigns.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenlelia.lantevex.alerts.presentation.databinding.ViewDemandsUserNoLoggedBinding
import com.zalsafen.lantevex.base.utils.IntExtensions

class DemandsGuestNotLoggedComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read on each click, so it can be reassigned after construction; the default does nothing.
     */
    var onRegisterClicked: () -> Unit = {}

    private val binding = ViewDemandsUserNoLoggedBinding.inflate(LayoutInflater.from(context), this)

    init {
        IntExtensions.toPx(16).let {
            setPadding(it, it, it, it)
        }

        binding.demandsGuestGoToRegister.setOnClickListener {
            onRegisterClicked()
        }
    }
}
