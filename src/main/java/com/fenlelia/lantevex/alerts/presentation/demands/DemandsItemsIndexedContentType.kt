package com.fenlelia.lantevex.alerts.presentation.demands

public class DemandsItemsIndexedContentType<T>(
    private val items: List<T>,
) : Function1<Int, Any?> {
    // Items share no content type; the element is only read.
    override fun invoke(index: Int): Any? {
        // This read still throws IndexOutOfBoundsException for an index outside items.
        items[index]
        return null
    }
}
