/*
 * Shows a valuation tool shortcut inside a RecyclerView row. The companion inflates the binding
 * without attaching it to the parent. bind fills the ComposeView with the themed entry point
 * component, and its click forwards to a view model that Koin resolves with the holder's Activity.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.property.databinding.DetailShortcutValuationToolBinding
import com.zalsafen.lantevex.property.ui.viewmodel.DetailValuationToolViewModel
import com.zalsafen.lantevex.propertyCard.view.components.ValuationToolEntryPointComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DetailLocationValuationToolViewHolder(
    private val binding: DetailShortcutValuationToolBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    companion object {
        fun inflate(parent: ViewGroup) =
            DetailLocationValuationToolViewHolder(
                DetailShortcutValuationToolBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
    }

    /**
     * The view model is resolved lazily on its first read, which is the first click, so the
     * Activity cast runs only then and throws ClassCastException if the context is not an
     * Activity.
     */
    private val viewModel: DetailValuationToolViewModel by inject {
        parametersOf(context as Activity)
    }

    fun bind() {
        binding.detailValuationToolShortcutComposeView.setContent {
            RETheme {
                ValuationToolEntryPointComponent {
                    viewModel.onGoToValuationTool("down")
                }
            }
        }
    }
}
