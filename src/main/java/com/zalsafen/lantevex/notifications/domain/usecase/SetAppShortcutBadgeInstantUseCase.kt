/*
 * Takes a badge count but runs an empty block through UseCase.execute; the count is never read.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase

class SetAppShortcutBadgeInstantUseCase : UseCase(), SetAppShortcutBadgeUseCase {

    override suspend fun setBadgeCount(count: Int) = execute {

    }
}
