/*
 * Declares one no-argument navigation call, goToInstantMessageDialog, for implementations to
 * route.
 */
package com.zalsafen.lantevex.navigation.discard

interface DiscardPropertyInstantNavigator {
    fun goToInstantMessageDialog()
}
