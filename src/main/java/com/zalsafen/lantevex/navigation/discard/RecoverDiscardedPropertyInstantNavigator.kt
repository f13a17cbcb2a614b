/*
 * Declares one no-argument navigation call, goToMessageDialog, for implementations to route.
 */
package com.zalsafen.lantevex.navigation.discard

interface RecoverDiscardedPropertyInstantNavigator {
    fun goToMessageDialog()
}
