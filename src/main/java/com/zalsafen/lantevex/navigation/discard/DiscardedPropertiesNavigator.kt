/*
 * Declares the one navigation action from discarded properties, back to home.
 */
package com.zalsafen.lantevex.navigation.discard

interface DiscardedPropertiesNavigator {

    fun navigateToHome()
}
