/*
 * Binds the discard callback to one card index, giving a no-argument click handler.
 */
package com.fenlelia.lantevex.properties.presentation

internal class DiscardAction(
    private val onDiscardClicked: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onDiscardClicked(index)
    }
}
