/*
 * No-op tracker: both install and filter tracking calls return without recording anything.
 */
package com.zalsafen.lantevex.properties.view.tracker

class PropertiesToolbarInstalledTracker : PropertiesToolbarTracker {
    override fun trackInstall() {
        // Empty tracker
    }

    override fun trackFilters() {
        // Empty tracker
    }
}
