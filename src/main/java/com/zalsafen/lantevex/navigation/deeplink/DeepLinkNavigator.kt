/*
 * Deep-link navigation contract with a single action, goToList.
 */
package com.zalsafen.lantevex.navigation.deeplink

interface DeepLinkNavigator {

    fun goToList()
}
