/*
 * Shows a Compose-rendered DetailOGT block as a RecyclerView item, backed by a DetailOgtViewModel
 * from Koin. Each bind first hands the item's contact presentation model to the view model, then
 * sets Compose content whose two callbacks are that view model's methods.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.ogt.detail.Arguments
import com.zalsafen.lantevex.ogt.detail.DetailOgtViewModel
import com.zalsafen.lantevex.property.databinding.ViewDetailOgtBinding
import com.zalsafen.lantevex.property.ui.model.DetailOgtUiModel
import com.zalsafen.lantevex.property.ui.screen.modules.components.DetailOGT
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class DetailOgtViewHolder(
    private val binding: ViewDetailOgtBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    /**
     * This is lazy and created once per holder with the holder's context as its parameter, so a
     * recycled holder reuses the same view model for different items.
     */
    private val viewModel: DetailOgtViewModel by inject {
        parametersOf(binding.root.context)
    }

    fun bind(item: DetailOgtUiModel) {
        val arguments = Arguments(item.contactPresentationModel)
        viewModel.onBind(arguments)
        binding.detailOgtComposeView.setContent {
            RETheme {
                DetailOGT(
                    viewModel::onOpenFaqPressed,
                    viewModel::onOpenContactWithOgtPressed,
                )
            }
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): DetailOgtViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ViewDetailOgtBinding.inflate(layoutInflater, parent, false)
            return DetailOgtViewHolder(binding)
        }
    }
}
