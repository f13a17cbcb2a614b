/*
 * Shows the Compose publication-date block inside a RecyclerView row: inflate builds the row from
 * its view binding, and bind sets the compose view's content from the model's date each time the
 * row is bound.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.publishinfo.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.databinding.ViewDetailPublicationDateBinding
import com.zalsafen.lantevex.property.ui.model.DetailPublicationDateUiModel
import com.zalsafen.lantevex.property.ui.screen.modules.publishinfo.component.PublicationDateComponent

import org.koin.core.component.KoinComponent

internal class PublicationDateViewHolder(
    private val binding: ViewDetailPublicationDateBinding,
) : RecyclerView.ViewHolder(binding.root),
    KoinComponent {
    fun bind(uiModel: DetailPublicationDateUiModel) {
        // setContent replaces any earlier content, so a recycled row shows only the newly bound
        // date.
        binding.publicationInfoComponent.setContent {
            RETheme {
                PublicationDateComponent(
                    date = uiModel.date
                )
            }
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row itself; the parent is passed
         * only so its layout params apply.
         */
        fun inflate(parent: ViewGroup): PublicationDateViewHolder =
            ViewDetailPublicationDateBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                PublicationDateViewHolder(binding = this)
            }
    }
}
