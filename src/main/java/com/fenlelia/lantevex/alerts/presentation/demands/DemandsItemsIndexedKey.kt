/*
 * Turns a key function of index and item into a lookup by index alone.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

public class DemandsItemsIndexedKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
