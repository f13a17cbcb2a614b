package com.fenlelia.lantevex.alerts.presentation.demands.screen

/**
 * Maps a list index to the content type of the item at that index.
 */
internal class DemandsScreenItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Items with equal content types may reuse each other's compositions.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
