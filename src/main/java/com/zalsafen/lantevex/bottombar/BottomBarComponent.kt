/*
 * Declares what a bottom bar offers its host: lifecycle hooks, back handling, tab selection, a
 * shadow, an alerts badge, event intake and a tooltip.
 */
package com.zalsafen.lantevex.bottombar

import com.zalsafen.lantevex.navigation.bottombar.Tab

interface BottomBarComponent {
    fun onLoad(initialTab: Tab)
    fun onStop()
    fun onResume()
    fun onBackPressed()
    fun openHome()
    fun setTabSection(tabSection: TabSection)
    fun setShadowVisibility(visible: Boolean)
    fun setAlertsBadge(count: Int)
    fun onEventReceived(event: Any)
    fun showManageYourAlertTooltip()
}
