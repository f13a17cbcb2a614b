/*
 * Calls the discard callback with the index captured when created.
 */
package com.fenlelia.lantevex.properties.presentation

internal class DiscardClick(
    private val onDiscardClicked: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onDiscardClicked(index)
    }
}
