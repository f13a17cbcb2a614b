/*
 * Puts setting the launcher icon's badge count behind one call.
 */
package com.zalsafen.lantevex.notifications.utils

interface ShortcutBadgerWrapper {

    fun applyCount(count: Int)
}
