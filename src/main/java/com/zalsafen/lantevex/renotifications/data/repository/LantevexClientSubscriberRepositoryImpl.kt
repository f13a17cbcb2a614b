/*
 * Registers and removes a user's device for push delivery through the subscriber API client, and
 * passes the basic-auth credentials with each call. Subscribe uses the Firebase Messaging token
 * when it is given an empty one, and it stores that fetched token in the system repository.
 * Unsubscribe sends the token it receives unchanged.
 */
package com.zalsafen.lantevex.renotifications.data.repository

import com.google.firebase.messaging.FirebaseMessaging
import com.zalsafen.lantevex.renotifications.data.datasource.api.LantevexClientApiCredentials
import com.zalsafen.lantevex.renotifications.data.datasource.api.LantevexClientSubscriberApiClient
import com.zalsafen.lantevex.renotifications.domain.repository.LantevexClientSubscriberRepository
import com.zalsafen.lantevex.systembase.data.repository.SystemRepository
import kotlinx.coroutines.tasks.await

class LantevexClientSubscriberRepositoryImpl(
    private val lantevexClientSubscriberApiClient: LantevexClientSubscriberApiClient,
    private val lantevexClientApiCredentials: LantevexClientApiCredentials,
    private val systemRepository: SystemRepository,
    private val firebaseMessaging: FirebaseMessaging
) : LantevexClientSubscriberRepository {

    override suspend fun subscribe(userId: String, token: String) {
        val deviceToken = token.ifEmpty { firebaseMessaging.token.await() }
        // Only a freshly fetched token is saved. If Firebase also returns an empty token, nothing
        // is stored, but the empty token is still sent.
        if (token.isEmpty() && deviceToken.isNotEmpty()) {
            systemRepository.setDeviceToken(deviceToken)
        }
        lantevexClientSubscriberApiClient.subscribe(
            lantevexClientApiCredentials.basicAuthenticationCredentials,
            userId,
            deviceToken
        )
    }

    override suspend fun unsubscribe(userId: String, token: String) {
        lantevexClientSubscriberApiClient.unsubscribe(
            lantevexClientApiCredentials.basicAuthenticationCredentials,
            userId,
            token
        )
    }
}
