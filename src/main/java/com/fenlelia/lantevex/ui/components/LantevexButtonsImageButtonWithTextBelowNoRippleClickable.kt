/*
 * Builds a clickable Modifier with no press indication from the incoming Modifier, the Composer
 * and a change mask. It remembers one MutableInteractionSource in the composer's slot table inside
 * a replace group. It then passes the click to
 * LantevexButtonsImageButtonWithTextBelowNoRippleClickableAction, which ignores clicks while the
 * control is disabled.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

class LantevexButtonsImageButtonWithTextBelowNoRippleClickable(
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : Function3<Modifier, Composer, Int, Modifier> {
    public override operator fun invoke(composed: Modifier, composer: Composer, changed: Int): Modifier {
        // Each call to startReplaceGroup must be paired with endReplaceGroup, and invoke has no
        // early return, so every path closes the group before it returns.
        composer.startReplaceGroup(-372044107)
        if (isTraceInProgress()) {
            traceEventStart(
                -372044107,
                changed,
                -1,
                "com.fenlelia.realestate.ui.extensions.noRippleClickable.<anonymous> (ModifierExtensions.kt:16)"
            )
        }
        // Interaction source kept across recompositions in the composer's slot table
        var interactionSource = composer.rememberedValue()
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        // Passing null as the indication suppresses the ripple, while clicks are still delivered
        // to the action.
        val modifier = composed.clickable(
            indication = null,
            interactionSource = interactionSource as MutableInteractionSource,
            onClick = LantevexButtonsImageButtonWithTextBelowNoRippleClickableAction(enabled, onClick)
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }

        composer.endReplaceGroup()
        return modifier
    }
}
