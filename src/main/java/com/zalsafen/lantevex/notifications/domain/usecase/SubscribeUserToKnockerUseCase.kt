/*
 * Suspend contract for subscribing one user id to notifications.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

interface SubscribeUserToKnockerUseCase {

    suspend fun subscribe(userId: String)

}
