/*
 * Declares saving and loading of the last search view, either Map or List.
 */
package com.zalsafen.lantevex.properties.data.repository

interface LastSearchActivityShownRepository {
    fun save(searchActivity: SearchActivity)
    fun load(): SearchActivity?

    enum class SearchActivity {
        Map,
        List;

        companion object {
            /**
             * Matches the exact, case-sensitive enum name and returns null for anything else, so
             * "map" gives null.
             */
            fun from(name: String): SearchActivity? {
                SearchActivity.values().forEach {
                    if (it.name == name) return it
                }
                return null
            }
        }
    }
}
