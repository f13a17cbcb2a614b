package com.fenlelia.lantevex.properties.presentation

/**
 * Binds the card index so the discard callback knows which card was discarded.
 */
internal class DiscardClick(
    private val onDiscardClicked: (Int) -> Unit,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        onDiscardClicked.invoke(index)
    }
}
