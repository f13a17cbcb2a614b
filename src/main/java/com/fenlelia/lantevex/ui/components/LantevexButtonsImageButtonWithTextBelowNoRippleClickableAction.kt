/*
 * A click callback that runs onClick only when enabled is true and ignores the click otherwise.
 */
package com.fenlelia.lantevex.ui.components

class LantevexButtonsImageButtonWithTextBelowNoRippleClickableAction(
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : Function0<Unit> {
    public override operator fun invoke() {
        if (!enabled) return
        onClick()
    }
}
