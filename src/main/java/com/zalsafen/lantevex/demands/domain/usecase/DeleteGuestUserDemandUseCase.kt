/*
 * Contract for deleting a guest user's demand by device token.
 */
package com.zalsafen.lantevex.demands.domain.usecase

interface DeleteGuestUserDemandUseCase {
    suspend fun deleteGuestUserDemandByDeviceToken()
}
