/*
 * Abstracts how a single detail screen goes back, given its navigation-aware view.
 */
package com.zalsafen.lantevex.property.ui.screen

import com.zalsafen.lantevex.navigation.view.NavigationAwareView

interface SingleDetailBackNavigator {
    fun goBack(navigationAwareView: NavigationAwareView)
}
