package com.zalsafen.lantevex.bottombar

import android.app.Activity
import com.zalsafen.lantevex.navigation.bottombar.Tab

/**
 * An implementation of a [BottomBarComponent] that takes no action whatsoever and only
 * finishes the Activity when back is pressed.
 */
class InstantBottomBarComponent(private val activity: Activity) : BottomBarComponent {

    /**
     * Starts at SearchPropertiesList; only setTabSection changes it, and no other member of this
     * class reads it.
     */
    private var tabSection: TabSection = TabSection.SearchPropertiesList

    override fun onResume() {
    }

    override fun onLoad(initialTab: Tab) {
    }

    /**
     * Back always closes the hosting Activity, whatever tab is set.
     */
    override fun onBackPressed() {
        activity.finish()
    }

    override fun onEventReceived(event: Any) {
    }

    override fun setTabSection(tabSection: TabSection) {
        this.tabSection = tabSection
    }

    override fun setAlertsBadge(alertsCount: Int) {
    }

    override fun showManageYourAlertTooltip() {
    }

    override fun openHome() {
    }
}
