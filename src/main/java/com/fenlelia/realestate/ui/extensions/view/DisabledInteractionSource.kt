/*
 * Interaction source that never reports interactions: its flow is empty and every emitted
 * interaction is discarded, so pressed or hover readers see nothing.
 */
package com.fenlelia.realestate.ui.extensions.view

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Stable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Stable
object DisabledInteractionSource : MutableInteractionSource {

    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {
        // nop
    }

    /**
     * Returns true so callers treat the emit as accepted although it is dropped.
     */
    override fun tryEmit(interaction: Interaction): Boolean {
        // nop
        return true
    }
}
