/*
 * Shows a property's development state in a RecyclerView row by hosting Compose content in the
 * inflated binding. Holders are created through inflate, then bind is called per item to show a
 * themed component with the completion date and a state badge.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.developmentstate.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.property.databinding.ViewDevelopmentStateInfoBinding
import com.zalsafen.lantevex.property.ui.model.DetailDevelopmentStateUiModel
import com.zalsafen.lantevex.property.ui.screen.modules.developmentstate.component.DevelopmentStateInfoComponent
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.view.components.BadgeDevelopmentFinished
import com.zalsafen.lantevex.propertyCard.view.components.BadgeDevelopmentInProgress
import org.koin.core.component.KoinComponent

class DevelopmentStateInfoViewHolder(private val binding: ViewDevelopmentStateInfoBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    fun bind(uiModel: DetailDevelopmentStateUiModel) {
        // Each call replaces the hosted content, so a recycled holder shows only the latest
        // model's date and badge.
        binding.developmentStateComponent.setContent {
            RETheme {
                DevelopmentStateInfoComponent(uiModel.completionDate) {
                    val developmentStateText = context.getString(uiModel.developmentState.textRes)
                    // The state picks the badge style, while the label in both cases comes from
                    // the state's string resource.
                    when (uiModel.developmentState) {
                        PropertyDevelopmentState.Completed -> BadgeDevelopmentFinished(developmentStateText)
                        PropertyDevelopmentState.InProgress -> BadgeDevelopmentInProgress(developmentStateText)
                    }
                }
            }
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): DevelopmentStateInfoViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself, and passing
            // parent still lets its layout params apply.
            val binding = ViewDevelopmentStateInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DevelopmentStateInfoViewHolder(binding)
        }
    }
}
