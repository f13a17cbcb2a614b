/*
 * Declares one no-argument call, goToInstantMessageDialog, for implementations to route.
 */
package com.zalsafen.lantevex.navigation.favorites

interface IconFavoriteInstantNavigator {
    fun goToInstantMessageDialog()
}
