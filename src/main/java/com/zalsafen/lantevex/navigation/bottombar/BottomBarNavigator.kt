/*
 * Declares tab navigation: to the first tab, to a chosen Tab, home, or exit.
 */
package com.zalsafen.lantevex.navigation.bottombar

interface BottomBarNavigator {
    fun goToFirstTab()
    fun goToTab(tab: Tab)
    fun exit()
    fun goHome()
}
