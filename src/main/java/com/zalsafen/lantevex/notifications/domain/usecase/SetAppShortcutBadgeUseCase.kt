/*
 * Contract for setting the app shortcut badge count from a suspending caller.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

interface SetAppShortcutBadgeUseCase {
    suspend fun setBadgeCount(count: Int)
}
