/*
 * Always reports navigation as enabled by returning false.
 */
package com.zalsafen.lantevex.properties.view.ui

class PropertiesToolbarInstalledController : PropertiesToolbarController {
    override fun isNavigationDisabled(): Boolean {
        return false
    }
}
