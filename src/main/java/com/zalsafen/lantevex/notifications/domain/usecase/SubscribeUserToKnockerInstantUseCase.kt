/*
 * Subscription returns Unit at once, without calling execute or reading the user id.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase

class SubscribeUserToKnockerInstantUseCase : UseCase(), SubscribeUserToKnockerUseCase {
    override suspend fun subscribe(userId: String) = Unit
}
