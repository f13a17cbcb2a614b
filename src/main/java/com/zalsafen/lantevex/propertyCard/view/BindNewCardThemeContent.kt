/*
 * Composes the adjacent card inside RETheme, so BindNewCardContent and every slot it builds read
 * that theme. Its three constructor values are forwarded unchanged.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

internal class BindNewCardThemeContent(
    private val adjacent: ItemPresentationModel.Adjacent,
    private val delegate: CardBaseDelegate,
    private val holder: PropertyCardAdjacentViewHolder,
) {

    @Composable
    operator fun invoke() {
        RETheme {
            BindNewCardContent(
                adjacent = adjacent,
                delegate = delegate,
                holder = holder,
            )()
        }
    }
}
