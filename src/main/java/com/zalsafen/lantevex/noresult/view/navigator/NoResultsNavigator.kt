/*
 * Navigation contract that sends the user home from a navigation-aware view.
 */
package com.zalsafen.lantevex.noresult.view.navigator

import com.zalsafen.lantevex.navigation.view.NavigationAwareView

interface NoResultsNavigator {

    fun goToHome(navigationAwareView: NavigationAwareView)
}
