/*
 * Renders the price section of a property detail list item, combining a Compose price block with a
 * view-based actions bar. bind sets the Compose content to DetailPrice, then wires one Listener
 * into the actions bar's three callback slots and loads its data with the showDiscardedIcon flag
 * fixed at construction. The Listener interface joins the favourite, discard and share callback
 * interfaces, so a single object can serve all three. DetailPrice shows an optional price-drop row
 * above the main price and arranges accessibility so that each part is announced once.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.discard.add.view.DiscardIconViewComponent
import com.zalsafen.lantevex.property.databinding.DetailPriceActionsBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.property.R

/**
 * showDiscardedIcon is fixed per holder and passed to every loadData call that bind makes.
 */
class DetailPriceActionsViewHolder(
    private val binding: DetailPriceActionsBinding,
    private val showDiscardedIcon: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        detailItemPriceActionsViewModel: DetailItemPriceActionsViewModel,
        listener: Listener
    ) {
        binding.DetailPrice.setContent {
            DetailPrice(detailItemPriceActionsViewModel)
        }
        bindActionsBar(detailItemPriceActionsViewModel, listener)
    }

    private fun bindActionsBar(
        detailItemPriceActionsViewModel: DetailItemPriceActionsViewModel,
        listener: Listener
    ) {
        // The same listener fills all three slots, which its type allows because Listener extends
        // each of those interfaces.
        binding.DetailActionsBar.apply {
            discardPropertyListener = listener
            statusIconFavoriteListener = listener
            shareIconListener = listener
            loadData(detailItemPriceActionsViewModel, showDiscardedIcon)
        }
    }

    /**
     * Calls the actions bar's favourite click handler directly, so the owner can fire that action
     * without a user tap.
     */
    fun clickOnAddToFavorite() {
        binding.DetailActionsBar.onPropertyFavoriteClick()
    }

    companion object {
        fun inflate(
            parent: ViewGroup,
            showDiscardedIcon: Boolean
        ): DetailPriceActionsViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = DetailPriceActionsBinding.inflate(layoutInflater, parent, false)
            return DetailPriceActionsViewHolder(binding, showDiscardedIcon)
        }
    }

    interface Listener : DetailActionsView.StatusIconFavoriteListener,
        DiscardIconViewComponent.Listener, DetailActionsView.ShareIconListener
}

@Composable
fun DetailPrice(model: DetailItemPriceActionsViewModel) {
    RETheme {
        Column(verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With no priceDrop this block is skipped and only the main price text is shown.
            model.priceDrop?.let { priceDrop ->
                val context = LocalContext.current
                Row(horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.semantics(mergeDescendants = true) {
                        this.contentDescription = context.getString(
                            R.string.dropped_price_content_description,
                            priceDrop.price
                        )
                    }) {
                    Icon(painter = painterResource(id = BaseUiR.drawable.ic_icons_bold_arrow_price_down),
                        contentDescription = "Detail Price Actions Icon Price Down",
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            hideFromAccessibility()
                        }, tint = RETheme.colors.colorSecondaryVariant)
                    Text(
                        text = priceDrop.price,
                        style = RETheme.typography.subhead,
                        color = RETheme.colors.colorSecondaryVariant,
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                hideFromAccessibility()
                            }
                            .padding(start = 2.dp)
                    )
                }
            }

            Text(
                text = model.price.priceDescription,
                style = if (model.price.hidePrice) RETheme.typography.title3 else RETheme.typography.title2,
                color = RETheme.colors.colorOnBackground,
                modifier = Modifier
                    .semantics(mergeDescendants = false) { heading() }
                    .padding(top = 8.dp)
            )
        }
    }
}
