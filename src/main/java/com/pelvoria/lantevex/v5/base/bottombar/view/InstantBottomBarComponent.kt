/*
 * Implements the bottom bar contract with almost no behaviour: it only stores the requested tab
 * section and finishes the host activity on back press, while every other callback does nothing.
 */
package com.pelvoria.lantevex.v5.base.bottombar.view

import android.app.Activity
import com.zalsafen.lantevex.base.ui.bottombar.BottomBarComponent
import com.zalsafen.lantevex.base.ui.bottombar.Tab
import com.zalsafen.lantevex.base.ui.bottombar.TabSection

class InstantBottomBarComponent(private val activity: Activity) : BottomBarComponent {

    private var tabSection: TabSection = TabSection.SearchPropertiesList

    override fun setTabSection(tabSection: TabSection) {
        this.tabSection = tabSection
    }

    override fun onLoad(initialTab: Tab) {
    }

    override fun onResume() {

    }

    override fun onEventReceived(event: Any) {

    }

    /**
     * Back closes the whole activity instead of switching tabs.
     */
    override fun onBackPressed() {
        activity.finish()
    }

    override fun setAlertsBadge(numberOfActiveAlerts: Int) {

    }

    override fun showManageYourAlertTooltip() {

    }

    override fun openHome() {

    }
}
