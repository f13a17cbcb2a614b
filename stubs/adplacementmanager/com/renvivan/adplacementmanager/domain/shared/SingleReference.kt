/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain.shared

/** A holder that a reactive chain fills once it knows the value; null until then. */
class SingleReference<T> {
    @Volatile
    private var value: T? = null

    fun get(): T? = value

    fun set(value: T) {
        this.value = value
    }
}
