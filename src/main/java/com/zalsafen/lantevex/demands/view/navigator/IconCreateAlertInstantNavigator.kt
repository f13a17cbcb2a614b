/*
 * Shows the add-demand instant message as a dialog on a given navigation-aware view, using the
 * injected executor and string provider.
 */
package com.zalsafen.lantevex.demands.view.navigator

import com.zalsafen.lantevex.base.ui.navigator.InstantNavigationExecutor
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.base.ui.view.InstantMessage
import com.zalsafen.lantevex.base.ui.view.InstantMessageDialog
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

class IconCreateAlertInstantNavigator(
    private val instantNavigationExecutor: InstantNavigationExecutor,
    private val stringProvider: StringProvider
) {
    fun goToAddDemand(navigationAwareView: NavigationAwareView) {
        // A new dialog is built on each call, so repeated calls show separate dialogs rather than
        // reusing one.
        InstantMessageDialog(instantNavigationExecutor, InstantMessage.AddDemand(stringProvider)).show(navigationAwareView)
    }
}
