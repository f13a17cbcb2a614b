package com.fenlelia.lantevex.properties.presentation

/**
 * A separate singleton that behaves like ReturnTrue: invoke always returns true.
 */
internal object ReturnTrueAlt : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
