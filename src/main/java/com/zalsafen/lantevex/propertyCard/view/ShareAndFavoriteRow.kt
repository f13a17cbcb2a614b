/*
 * Lays out a right-aligned row with a share button and a favorite button for an adjacent card. A
 * share click goes to the card delegate with the share icon model and the holder's current adapter
 * position. A favorite click goes to the holder's presenter with the favorite icon tagged by the
 * nearby-ads recommender position. The favorite state is read from holder.isFavorite through a
 * delegate, so the button redraws when that state changes.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIconButton
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

private class ShareAndFavoriteRow(
    private val adjacent: ItemPresentationModel.Adjacent,
    private val delegate: CardBaseDelegate,
    private val holder: PropertyCardAdjacentViewHolder
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The explicit () -> Unit type is needed because the block ends in a let whose value
            // is nullable. When shareIcon is null the click does nothing.
            val onShareClick = remember<() -> Unit>(adjacent, delegate, holder) {
                {
                    adjacent.shareIcon?.let {
                        delegate.onSharePressed(
                            presentationModel = it,
                            adapterPosition = holder.adapterPosition
                        )
                    }
                }
            }
            LantevexButtons.CompactOnlyIconButton(
                onClick = onShareClick,
                icon = R.drawable.ic_share_android,
            )

            Spacer(modifier = Modifier.width(8.dp))

            val favorite by holder.isFavorite

            // Keyed on holder and adjacent, so a rebound card gets a lambda that sees its new
            // favorite icon instead of the old one.
            val onFavoriteClick = remember(holder, adjacent) {
                {
                    holder.presenter.onClickFavorite(
                        adjacent.favoriteIcon
                            .addPosition(
                                RecommenderPosition.NEARBY_ADS.position
                            )
                    )
                }
            }
            LantevexFavoriteIconButton(
                onClick = onFavoriteClick,
                isFavorite = favorite
            )
        }
    }
}
