/*
 * Leaves a single detail screen by finishing the activity resolved from the view; if none is
 * found, nothing happens.
 */
package com.zalsafen.lantevex.property.ui.screen

import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetActivity

class SingleDetailBackInstantNavigator : SingleDetailBackNavigator {

    override fun goBack(navigationAwareView: NavigationAwareView) {
        safeGetActivity(navigationAwareView)?.finish()
    }
}
