/*
 * Shows the date line of an adjacent card: a localized novelty label when the holder marks the
 * item as new, otherwise the list date formatted by the holder's date mapper.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.card.ui.components.LantevexDate
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import java.util.Locale

internal class AdjacentDate(
    private val holder: PropertyCardAdjacentViewHolder,
    private val adjacent: ItemPresentationModel.Adjacent
) {

    @Composable
    fun Content() {
        val date = if (holder.isNovelty) {
            holder.context.getString(
                com.zalsafen.lantevex.propertycard_ui.R.string.novelty
            ).replaceFirstChar {
                if (it.isLowerCase()) {
                    it.titlecase(Locale.getDefault())
                } else {
                    it.toString()
                }
            }
        } else {
            holder.dateMapper.getFormatDateList(adjacent.listDate)
        }

        LantevexDate(
            date = date
        )
    }
}
