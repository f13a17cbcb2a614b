/*
 * A navigation contract with a single action that opens the demands latest searches screen.
 */
package com.zalsafen.lantevex.suggest.view.navigator

interface LatestSearchesNavigator {

    fun goToDemandsLatestSearches()
}
