package com.oblera.android.gigyasdk

/**
 * An empty list gives an empty map; [{a:{x:1}}, {a:{y:2}}] gives {a:{x:1, y:2}}.
 */
fun Iterable<Map<String, Any>>.deepMergeAll(): Map<String, Any> = fold(emptyMap()) { acc: Map<String, Any>, next: Map<String, Any> ->
    acc.mergeReduce(next, ::mergeNodesIfBothMaps)
}

// Entries of other win; when a key exists in both maps, reduce(newValue, storedValue) decides the result
private fun <K, V> Map<K, V>.mergeReduce(other: Map<K, V>, reduce: (V, V) -> V = { _, o -> o }): Map<K, V> =
    with(LinkedHashMap<K, V>(size + other.size)) {
        putAll(this@mergeReduce)
        other.forEach { newEntry ->
            val stored = get(newEntry.key)
            this[newEntry.key] = if (stored == null) newEntry.value else reduce(newEntry.value, stored)
        }
        this
    }

/**
 * Two maps are merged recursively, so the new map's keys win at every level; any other new value
 * replaces the stored one.
 */
@Suppress("UNCHECKED_CAST")
private fun mergeNodesIfBothMaps(one: Any, other: Any): Any =
    if (one is Map<*, *> && other is Map<*, *>) (other as Map<String, Any>).mergeReduce(one as Map<String, Any>, ::mergeNodesIfBothMaps)
    else one
