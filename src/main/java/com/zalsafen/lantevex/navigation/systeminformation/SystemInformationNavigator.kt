/*
 * Declares one navigation action, returning home, for implementers to provide.
 */
package com.zalsafen.lantevex.navigation.systeminformation

interface SystemInformationNavigator {

    fun goHome()

}
