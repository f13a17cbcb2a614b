/*
 * Turns a per-value content-type function into an index-based one by reading items[it]. An index
 * outside the list throws.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.ui

fun ValuationResultItemsProvider(
    contentType: (Any?) -> Any?,
    items: List<Any?>
): (Int) -> Any? = { contentType(items[it]) }
