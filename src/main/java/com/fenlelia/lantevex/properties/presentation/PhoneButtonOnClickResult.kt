/*
 * A stateless function object whose every call returns true.
 */
package com.fenlelia.lantevex.properties.presentation

internal object PhoneButtonOnClickResult : (() -> Boolean) {
    override fun invoke(): Boolean = true
}
