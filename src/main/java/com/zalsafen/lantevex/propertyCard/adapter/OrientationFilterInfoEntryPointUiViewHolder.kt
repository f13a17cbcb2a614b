/*
 * Renders a recycler list row by putting Compose content in its layout root: an orientation filter
 * info model is shown as a themed separator listing its orientations.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.properties.ui.components.FlexibleFiltersPropertiesSeparator
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.OrientationFilterInfoUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.OrientationFilterInfoEntryPointItemBinding

class OrientationFilterInfoEntryPointUiViewHolder(
    private val binding: OrientationFilterInfoEntryPointItemBinding
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder {

    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // Any other row model returns early, so the row keeps whatever it showed before.
        if (propertyViewModel !is OrientationFilterInfoUiModel) return

        binding.root.setContent {
            RETheme {
                // The orientations are joined with ", " and then lowercased, so ["North", "East"]
                // becomes "north, east". An empty list gives an empty string.
                FlexibleFiltersPropertiesSeparator(
                    filtersNotApplied = propertyViewModel.orientation.joinToString(", ").lowercase(),
                )
            }
        }
    }

}
