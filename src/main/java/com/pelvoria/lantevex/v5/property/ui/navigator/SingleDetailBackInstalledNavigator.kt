/*
 * Leaves a single property detail by invoking the host activity's back handling. If
 * safeGetActivity returns null, nothing happens.
 */
package com.pelvoria.lantevex.v5.property.ui.navigator

import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.navigation.view.safeGetActivity
import com.zalsafen.lantevex.property.ui.screen.SingleDetailBackNavigator

class SingleDetailBackInstalledNavigator: SingleDetailBackNavigator {
    override fun goBack(navigationAwareView: NavigationAwareView) {
        navigationAwareView.safeGetActivity()?.onBackPressed()
    }
}
