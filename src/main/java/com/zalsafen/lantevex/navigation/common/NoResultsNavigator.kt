package com.zalsafen.lantevex.navigation.common

/**
 * Where the no-results view sends the user when its button is tapped.
 */
interface NoResultsNavigator {

    fun goToHome()
}
