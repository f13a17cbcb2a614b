/*
 * Sealed set of outcomes for a filtered list detail. Every case is a stateless data object except
 * SingleAssignation, which carries a listName string.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.navigation

sealed class FilteredListDetailResult {
    data object NewSearch : FilteredListDetailResult()
    data object OnCallPhoneSent : FilteredListDetailResult()
    data object OnContactSent : FilteredListDetailResult()
    data object EmptyAssignation : FilteredListDetailResult()
    data object MultipleAssignation : FilteredListDetailResult()
    data class SingleAssignation(val listName: String) : FilteredListDetailResult()
    data object ListUpdated : FilteredListDetailResult()
}
