/*
 * Declares the suspend calls that add or remove a user's device-token subscription.
 */
package com.zalsafen.lantevex.renotifications.domain.repository

interface LantevexClientSubscriberRepository {
    suspend fun subscribe(userId: String, token: String)
    suspend fun unsubscribe(userId: String, token: String)
}
