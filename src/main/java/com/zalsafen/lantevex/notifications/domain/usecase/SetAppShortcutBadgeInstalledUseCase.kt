/*
 * Sets the shortcut badge count by posting an event on the shared broadcast bus rather than
 * changing the badge directly.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.notifications.view.model.MatchNotificationModel

internal class SetAppShortcutBadgeInstalledUseCase(
    private val broadcastEventBus: BroadcastEventBus
) : UseCase(), SetAppShortcutBadgeUseCase {

    override suspend fun setBadgeCount(count: Int) {
        execute {
            // Listeners on the bus receive the count as matchNotificationCounter.
            broadcastEventBus.postEvent(MatchNotificationModel(matchNotificationCounter = count))
        }
    }
}
