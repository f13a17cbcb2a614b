/*
 * Keeps one process-wide map from favorite id to the property and transaction type it covers, so a
 * favorite id can be found again from those two values.
 */
package com.fenlelia.lantevex.favorites.data.datasource.cache

import com.fenlelia.lantevex.favorites.data.datasource.cache.model.FavoriteEntry

object FavoritesCache {

    /**
     * Insertion-ordered, since mutableMapOf returns a LinkedHashMap.
     */
    private val favorites = mutableMapOf<String, FavoriteEntry>()

    fun saveFavorites(favorites: Map<String, FavoriteEntry>) {
        // Merges rather than replaces: ids absent from the argument stay cached, and repeated ids
        // take the new entry.
        FavoritesCache.favorites.putAll(favorites)
    }

    fun clear() {
        favorites.clear()
    }

    fun remove(favoriteId: String) {
        favorites.remove(favoriteId)
    }

    fun add(
        favoriteId: String,
        favoriteEntry: FavoriteEntry,
    ) {
        favorites[favoriteId] = favoriteEntry
    }

    /**
     * Scans every entry and returns the first match in insertion order. Entries with a null field
     * never match. With f1 → (p9, SALE) cached, (p9, SALE) gives f1 and (p9, RENT) gives null.
     */
    fun getFavoriteId(propertyId: String, transactionType: String): String? =
        favorites
            .filter { it.value.propertyId == propertyId && it.value.transactionType == transactionType}
            .keys
            .firstOrNull()
}
