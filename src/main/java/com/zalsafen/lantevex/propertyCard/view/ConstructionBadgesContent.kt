/*
 * Chooses a construction badge from the development state. Completed and InProgress each show
 * their own badge, with the state's textRes resolved through the holder's context. A null state
 * draws nothing.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable

import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.view.components.BadgeDevelopmentFinished
import com.zalsafen.lantevex.propertyCard.view.components.BadgeDevelopmentInProgress

internal class ConstructionBadgesContent(
    private val developmentState: PropertyDevelopmentState?,
    private val holder: PropertyCardAdjacentViewHolder,
) {

    @Composable
    operator fun invoke() {
        when (developmentState) {
            PropertyDevelopmentState.Completed ->
                BadgeDevelopmentFinished(
                    text = holder.context.getString(developmentState.textRes),
                )

            PropertyDevelopmentState.InProgress ->
                BadgeDevelopmentInProgress(
                    text = holder.context.getString(developmentState.textRes),
                )

            null -> Unit
        }
    }
}
