/*
 * Hosts a Compose card inside a RecyclerView row of a property list. The adapter calls bind with a
 * generic entry model, and only a GeoAdvisorPropertiesRatingUiModel is rendered. Taps on the card
 * are forwarded to the shared CardBaseDelegate.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.GeoAdvisorPropertiesRatingUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.ui.GeoAdvisorPropertiesCardComponent
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertiesGeoadvisorItemBinding

class PropertiesGeoAdvisorViewHolder(
    private val binding: PropertiesGeoadvisorItemBinding,
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder {

    /**
     * Any other model type skips setContent, so a recycled row keeps whatever content it last
     * showed.
     */
    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        (propertyViewModel as? GeoAdvisorPropertiesRatingUiModel)?.let { model ->

            binding.propertiesGeoAdvisorView.setContent {
                RETheme {

                    // On click the delegate gets true only when ratingsCount is 0. For example, a
                    // model with 0 ratings sends true and one with 5 ratings sends false.
                    GeoAdvisorPropertiesCardComponent(
                        model = model,
                        Modifier.padding(bottom = 16.dp),
                        onClick = {
                            cardBaseDelegate.onGeoAdvisorEntryPointClicked(model.ratingsCount == 0)
                        }
                    )

                }
            }
        }
    }
}
