/*
 * Outcomes of favorite assignation that the home navigator forwards to its caller.
 */
package com.zalsafen.lantevex.home.view.navigator

internal sealed class HomePropertyResult {

    data class SingleAssignation(val listName: String) : HomePropertyResult()

    data object MultipleAssignation : HomePropertyResult()

    data object EmptyAssignation : HomePropertyResult()

}
