/*
 * A LinearLayoutCompat that inflates its own layout when built, then takes one bind call that
 * wires a button click and shows or hides a separator.
 */
package com.zalsafen.lantevex.home.view.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.zalsafen.lantevex.base.utils.extensions.layoutInflater
import com.zalsafen.lantevex.home.databinding.ViewNewHomePtaBinding

class NewHomePTAViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, the inflated views become children of this layout before bind can
     * run.
     */
    private val binding = ViewNewHomePtaBinding.inflate(context.layoutInflater, this, true)

    fun bind(isSeparatorVisible: Boolean, onClick: () -> Unit) {
        // Each bind replaces the previous listener, so rebinding never stacks callbacks.
        binding.ptaButton.setOnClickListener { onClick() }
        // False sets the separator to GONE, so it takes no space.
        binding.separator.isVisible = isSeparatorVisible
    }
}
