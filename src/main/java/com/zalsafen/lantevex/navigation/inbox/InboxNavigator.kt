/*
 * Declares inbox actions whose methods take no Context, unlike InboxNavigation.
 */
package com.zalsafen.lantevex.navigation.inbox

interface InboxNavigator {
    fun goToInbox(newTask: Boolean)
    fun openExternalUrl(url: String)
}
