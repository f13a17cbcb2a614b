/*
 * Lists the two argument values, latest searches or a saved search.
 */
package com.zalsafen.lantevex.navigation.demands.model

enum class DemandsFragmentTypeArgument {
    LatestSearches, SavedSearch
}
