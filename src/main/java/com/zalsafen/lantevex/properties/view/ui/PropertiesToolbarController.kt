/*
 * Contract that reports whether toolbar navigation should be turned off.
 */
package com.zalsafen.lantevex.properties.view.ui

interface PropertiesToolbarController {
     fun isNavigationDisabled(): Boolean
}
