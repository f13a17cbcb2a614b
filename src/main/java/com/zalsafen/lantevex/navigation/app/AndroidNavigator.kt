package com.zalsafen.lantevex.navigation.app

/**
 * Screens of the system itself, opened on the app's behalf.
 */
interface AndroidNavigator {
    fun openAppSettings()
}
