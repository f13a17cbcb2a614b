/*
 * Sends subscribe and unsubscribe requests for one user's device token. Each method builds its
 * request body with the fixed channel "ANDROID" and passes the caller's Authorization value
 * through unchanged. It then turns the ApiResult into a normal return or a thrown failure.
 */
package com.zalsafen.lantevex.renotifications.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrowUnit
import com.zalsafen.lantevex.renotifications.data.datasource.model.SubscribeLantevexClientDto
import com.zalsafen.lantevex.renotifications.data.datasource.model.SubscriptionData
import com.zalsafen.lantevex.renotifications.data.datasource.model.UnsubscribeLantevexClientDto

class LantevexClientSubscriberApiClient(
    private val lantevexClientSubscriberApiInterface: LantevexClientSubscriberApiInterface
) {

    suspend fun subscribe(authorization: String, userId: String, token: String) {
        // The list always holds exactly one entry, so each call registers only the current
        // device's token.
        val body = SubscribeLantevexClientDto(
            userId = userId,
            subscriptionData = listOf(
                SubscriptionData(
                    deviceToken = token,
                    subChannel = "ANDROID"
                )
            )
        )
        val response = lantevexClientSubscriberApiInterface.subscribe(authorization, body)
        // The answer has no body; a failure reaches the caller through getOrThrowUnit.
        response.getOrThrowUnit()
    }

    /**
     * Unlike subscribe, the removal body is flat and names the single token to drop for this user.
     */
    suspend fun unsubscribe(authorization: String, userId: String, token: String) {

        val body = UnsubscribeLantevexClientDto(
            userId = userId,
            deviceToken = token,
            subChannel = "ANDROID"
        )
        val response = lantevexClientSubscriberApiInterface.unsubscribe(authorization, body)
        // As with subscribe, a failed response surfaces to the caller only through this call.
        response.getOrThrowUnit()
    }

}
