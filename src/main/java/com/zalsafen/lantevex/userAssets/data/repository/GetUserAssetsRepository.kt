/*
 * Builds a domain view of a user's assets, for logged-in users or guests, from three inputs: an
 * API response, the device token, and two alert-push flags worked out from cached notification
 * timing. Both public methods call the API client, then device information, then the shared
 * private helper. The helper runs on the IO dispatcher and may write a raised inactivity count
 * back into UserCache before it returns. Logged-in users also get favorites, discarded properties,
 * id and name.
 */
package com.zalsafen.lantevex.userAssets.data.repository

import com.fenlelia.lantevex.user.domain.UserId
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.lantevex.user.domain.UserName
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.systembase.domain.usecase.GetDeviceInformationUseCase
import com.zalsafen.lantevex.userAssets.data.datasource.api.GetUserAssetsApiClient
import com.zalsafen.lantevex.userAssets.domain.model.UserAssetsDomainModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext

class GetUserAssetsRepository(
    private val getUserAssetsApiClient: GetUserAssetsApiClient,
    private val getDeviceInformationUseCase: GetDeviceInformationUseCase,
    private val userCache: UserCache
) {

    /**
     * The steps run in order, so an exception from the API client or device information ends the
     * call before the cache is read or updated. The user's id and name are wrapped in UserId and
     * UserName.
     */
    suspend fun getUserAssets(userLogged: UserLogged): UserAssetsDomainModel.Logged {
        val userHasAssets = getUserAssetsApiClient.getUserAssets(userLogged.userId)
        val deviceInformation = getDeviceInformationUseCase.getSystemInfo()

        val userHasReceivedAlertPushes = getLastDaysUserHasReceivedAlertPushes()

        return UserAssetsDomainModel.Logged(
            userHasAssets.hasSavedSearches,
            deviceInformation.deviceToken,
            userHasAssets.hasFavorites,
            userHasAssets.hasDiscardedProperties,
            UserId(userLogged.userId),
            UserName(userLogged.userName),
            userHasReceivedAlertPushes.first,
            userHasReceivedAlertPushes.second
        )
    }

    /**
     * Follows the same order as getUserAssets but calls the guest endpoint, so the result has no
     * favorites, discarded flag or identity.
     */
    suspend fun getGuestUserAssets(): UserAssetsDomainModel.Guest {
        val guestUserAssets = getUserAssetsApiClient.getGuestUserAssets()
        val deviceInformation = getDeviceInformationUseCase.getSystemInfo()

        val userHasReceivedAlertPushes = getLastDaysUserHasReceivedAlertPushes()

        return UserAssetsDomainModel.Guest(
            guestUserAssets.hasSavedSearches,
            deviceInformation.deviceToken,
            userHasReceivedAlertPushes.first,
            userHasReceivedAlertPushes.second
        )
    }

    // Stores 2 or 7 days of inactivity once that much time has passed since the last notification;
    // the pair tells whether the stored inactivity is at most 2 and at most 7 days.
    private suspend fun getLastDaysUserHasReceivedAlertPushes(): Pair<Boolean, Boolean> =
        withContext(DispatchersProvider.io) {
            // Stays (false, false) when the cached notification timestamp is 0.
            var userHasReceivedAlertPushes = Pair(false, false)
            val lastNotificationServerTimestamp = userCache.getLastNotificationTimestamp()
            var inactivityDays = userCache.getInactivityDays()

            if (lastNotificationServerTimestamp != 0L) {
                val elapsedTimeMs = System.currentTimeMillis() - lastNotificationServerTimestamp
                // toDays truncates, so 47 hours elapsed gives 1 day, which reaches neither
                // threshold.
                val elapsedDays = TimeUnit.MILLISECONDS.toDays(elapsedTimeMs)

                // The highest threshold reached is stored: with 0 stored and 9 days elapsed, 7 is
                // stored. Stored days are never lowered here.
                if (elapsedDays >= 7 && inactivityDays < 7) {
                    userCache.updateInactivityDays(7)
                    inactivityDays = 7
                } else if (elapsedDays >= 2 && inactivityDays < 2) {
                    userCache.updateInactivityDays(2)
                    inactivityDays = 2
                }

                // The flags come from the stored count, not from elapsed time: a stored 7 gives
                // (false, true), while a stored 2 or 0 gives (true, true).
                userHasReceivedAlertPushes = Pair(
                    inactivityDays <= 2,
                    inactivityDays <= 7
                )
            }
            userHasReceivedAlertPushes
        }
}
