/*
 * Outcomes of the favorite assignation flow that the home navigator reports to its callback.
 */
package com.zalsafen.lantevex.home.view.navigator

sealed class NewHomePropertyResult {
    data class SingleAssignation(val listName: String): NewHomePropertyResult()
    data object MultipleAssignation : NewHomePropertyResult()
    data object EmptyAssignation: NewHomePropertyResult()
}
