/*
 * Wraps a recover callback and a fixed index as a no-argument action.
 */
package com.fenlelia.lantevex.properties.presentation

internal class RecoverClickAction(private val onRecoverClick: (Int) -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() {
        onRecoverClick(index)
    }
}
