/*
 * On each invoke, every card slot gets a lambda that builds and invokes one content object from
 * the same adjacent, delegate and holder. Optional slots are null when their data is absent, and
 * the card click is sent to the delegate with the holder's position.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.fenlelia.lantevex.card.ui.components.LantevexCard
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertycard_ui.R

/**
 * Builds the adjacent-item property card by filling LantevexCard slots with one content class per
 * field.
 */
internal class BindNewCardContent(
    private val adjacent: ItemPresentationModel.Adjacent,
    private val delegate: CardBaseDelegate,
    private val holder: PropertyCardAdjacentViewHolder,
) {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxWidth()
        // Falls back to the generic label when the dropped price text is blank
        val droppedPriceLabel =
            if (adjacent.priceViewModel.showLowPriceIndicator) {
                adjacent.priceViewModel.droppedPriceText
                    .ifBlank { holder.context.getString(R.string.has_dropped) }
            } else {
                // A null label leaves droppedPriceContent null, so slot7 is passed as null.
                null
            }
        // For example, a true indicator with blank text produces the has_dropped string as the
        // label.
        val droppedPriceContent: (@Composable () -> Unit)? =
            droppedPriceLabel?.let { droppedPriceText ->
                { DroppedPriceContent(droppedPriceText = droppedPriceText)() }
            }
        // A null brandingLogo gives a null branding slot; otherwise its value is used as the logo
        // URL.
        val brandingLogo: (@Composable () -> Unit)? =
            adjacent.brandingLogo?.let { branding -> { BrandingLogoContent(url = branding)() } }
        val slot4: @Composable () -> Unit = { Slot4Content(adjacent = adjacent)() }
        val slot5: @Composable () -> Unit = { Slot5Content(adjacent = adjacent)() }
        val slot6: @Composable () -> Unit = { Slot6Content(adjacent = adjacent, holder = holder)() }
        val locationContent: @Composable () -> Unit = { AdjacentLocationContent(adjacent = adjacent)() }
        val locationDescriptionContent: @Composable () -> Unit =
            { AdjacentLocationDescriptionContent(adjacent = adjacent)() }
        val extrasDescriptionContent: @Composable () -> Unit =
            { AdjacentExtrasDescriptionContent(adjacent = adjacent)() }
        // The local named slot10 fills the card's slot12, and slot11 fills slot13. Card slots 9 to
        // 11 take location, location description and extras.
        val slot10: @Composable () -> Unit = {
            Slot10Content(
                adjacent = adjacent,
                holder = holder,
                delegate = delegate,
            )()
        }
        val slot11: @Composable () -> Unit = {
            Slot11Content(
                adjacent = adjacent,
                delegate = delegate,
                holder = holder,
            )()
        }
        // Keyed on delegate and holder, so the same click lambda is kept across recompositions.
        // adapterPosition is read when the click happens, not when the card is composed.
        val onPropertyClick: () -> Unit =
            remember(delegate, holder) {
                {
                    delegate.onPropertyClick(
                        position = holder.adapterPosition,
                    )
                }
            }
        LantevexCard(
            modifier = modifier,
            slot4 = slot4,
            slot5 = slot5,
            slot6 = slot6,
            slot7 = droppedPriceContent,
            slot9 = locationContent,
            slot10 = locationDescriptionContent,
            slot11 = extrasDescriptionContent,
            slot12 = slot10,
            slot13 = slot11,
            branding = brandingLogo,
            onClick = onPropertyClick,
        )
    }
}
