/*
 * A singleton function object whose invoke returns true on every call.
 */
package com.fenlelia.lantevex.properties.presentation

internal object ContactSemanticsEnabled : () -> Boolean {
    override fun invoke(): Boolean = true
}
