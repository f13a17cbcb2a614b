package com.fenlelia.lantevex.properties.presentation

/**
 * Binds the card's list index so the discard callback needs no arguments.
 */
class DiscardClick(
    private val onDiscardClicked: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onDiscardClicked(index)
    }
}
