/*
 * Turns a per-item key function into a lookup by index into items.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

public class DemandsItemsKeyFunction<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
