/*
 * Models three assignation outcomes: none, several, or exactly one carrying its list name.
 */
package com.fenlelia.lantevex.home.presentation.navigation

sealed class HomePropertyResult {
    data object EmptyAssignation : HomePropertyResult()

    data object MultipleAssignation : HomePropertyResult()

    data class SingleAssignation(val listName: String) : HomePropertyResult()

}
