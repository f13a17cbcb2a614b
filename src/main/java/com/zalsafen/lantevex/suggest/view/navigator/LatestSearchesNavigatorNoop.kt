/*
 * Implements LatestSearchesNavigator with an empty body, so callers can invoke it without
 * navigating anywhere.
 */
package com.zalsafen.lantevex.suggest.view.navigator

class LatestSearchesNavigatorNoop : LatestSearchesNavigator {

    override fun goToDemandsLatestSearches() {
        // Do nothing
    }
}
