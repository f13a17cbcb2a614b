/*
 * Supplies a shared click action for semantics that always returns true.
 */
package com.fenlelia.lantevex.properties.presentation

internal object PhoneButtonAlwaysEnabled : () -> Boolean {
    override fun invoke(): Boolean = true
}
