/*
 * Looks up the item at the given index and returns the key lambda's result for that index and
 * item; an index outside items throws.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

class DemandsScreenContentItemKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
