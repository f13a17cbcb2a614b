/*
 * A singleton predicate whose invoke returns true on every call, checking nothing.
 */
package com.fenlelia.lantevex.properties.presentation

internal object PhoneSemanticsEnabled : () -> Boolean {
    override fun invoke(): Boolean = true
}
