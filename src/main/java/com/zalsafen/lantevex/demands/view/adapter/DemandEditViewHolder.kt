/*
 * Row holder that renders one demand as a Compose card inside a RecyclerView item. bind sets the
 * holder's Compose content, wrapping a DemandCardComposeComponent in the app theme, and routes its
 * button, icon placement and icon taps to a DemandListener by adapter position. The companion's
 * inflate builds the view binding for a parent.
 */
package com.zalsafen.lantevex.demands.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.theme.LantevexTheme
import com.zalsafen.lantevex.demands.view.DemandCardComposeComponent
import com.zalsafen.lantevex.demands.view.model.DemandUiModel
import com.zalsafen.lantevex.savedsearchui.R
import com.zalsafen.lantevex.savedsearchui.databinding.ViewEditableAlertItemBinding

class DemandEditViewHolder(
    private val binding: ViewEditableAlertItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: DemandUiModel,
        listener: DemandListener,
    ) {
        // Calling setContent on every bind replaces the earlier composition, so a recycled holder
        // shows only the newly bound item.
        binding.demandCompose.setContent {
            LantevexTheme {
                // bindingAdapterPosition is read when the callback fires, not at bind time, so the
                // listener gets the current position after earlier items are removed; it is
                // RecyclerView.NO_POSITION while the holder is detached.
                val button = DemandCardComposeComponent.Button(
                    text = stringResource(R.string.show_results),
                    onClick = {
                        listener.onDemandClicked(bindingAdapterPosition)
                    },
                )
                DemandCardComposeComponent(
                    newMatches = item.newMatches,
                    newProperties = item.newTitle,
                    description = item.description,
                    button = button,
                    onPositionIcon = {
                        listener.onIconPositioned(bindingAdapterPosition, it)
                    },
                    onClickIcon = {
                        listener.onShowMenuClicked(bindingAdapterPosition)
                    },
                )
            }
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): DemandEditViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds item views to the parent itself.
            val view = ViewEditableAlertItemBinding.inflate(inflater, parent, false)
            return DemandEditViewHolder(view)
        }
    }
}
