package com.fenlelia.lantevex.properties.presentation

/**
 * A single shared instance whose invoke ignores all state and always returns true.
 */
internal object ReturnTrue : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
