/*
 * Shows a valuation-tool shortcut card as one RecyclerView row, drawn with Compose inside the
 * row's ComposeView. The companion's inflate builds the binding and the holder, then bind sets the
 * themed HighlightedBlock content. A click on the block calls the view model's onGoToValuationTool
 * with "up". The view model comes from Koin, built with the context value cast to Activity.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.ui.components.HighlightedBlock
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.property.databinding.DetailShortcutValuationToolBinding
import com.zalsafen.lantevex.property.ui.viewmodel.DetailValuationToolViewModel
import com.zalsafen.lantevex.propertycard_ui.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DetailShortcutValuationToolViewHolder(
    private val binding: DetailShortcutValuationToolBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    
    /**
     * Koin's inject is lazy, so the view model is resolved on first access, which here is the
     * first click. The cast throws ClassCastException if the context is not an Activity.
     */
    private val viewModel: DetailValuationToolViewModel by inject(
        parameters = { parametersOf(context as Activity) }
    )
    
    /**
     * Takes no data. Each call replaces the ComposeView's content through setContent.
     */
    fun bind() {
        binding.detailValuationToolShortcutComposeView.setContent {
            RETheme {
                HighlightedBlock(
                    imageRes = R.drawable.ic_vt_logo,
                    title = stringResource(R.string.entry_point_valuation_tool_experiment_title),
                    subtitle = stringResource(R.string.entry_point_valuation_tool_experiment_body),
                    onClick = { viewModel.onGoToValuationTool("up") }
                )
            }
        }
    }
    
    companion object {
        /**
         * attachToParent is false because RecyclerView adds the row view to the parent itself.
         */
        fun inflate(parent: ViewGroup): DetailShortcutValuationToolViewHolder {
            val binding = DetailShortcutValuationToolBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DetailShortcutValuationToolViewHolder(binding)
        }
    }
}
