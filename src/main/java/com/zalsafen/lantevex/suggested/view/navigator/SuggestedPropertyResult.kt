/*
 * Favorite assignation outcomes the navigator reports; only a single assignation carries the name
 * of the list involved.
 */
package com.zalsafen.lantevex.suggested.view.navigator

sealed class SuggestedPropertyResult {
    data object MultipleAssignation : SuggestedPropertyResult()
    data object EmptyAssignation : SuggestedPropertyResult()
    data class SingleAssignation(val listName: String) : SuggestedPropertyResult()
}
