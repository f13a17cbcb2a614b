package com.fenlelia.lantevex.alerts.presentation.demands.screen

/**
 * Maps a list index to the key of the item at that index.
 */
internal class DemandsScreenItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Compose lazy lists throw when two items produce the same key, so keys must be unique.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
