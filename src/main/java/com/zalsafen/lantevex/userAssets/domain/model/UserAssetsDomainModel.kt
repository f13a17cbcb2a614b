/*
 * Holds a user's asset flags in one of two shapes, Logged or Guest, and turns either one into the
 * same six tracking attributes through toTrackAttributes. Logged adds favorites, discarded
 * properties, id and name to the fields the two shapes share.
 */
package com.zalsafen.lantevex.userAssets.domain.model

import com.fenlelia.lantevex.user.domain.UserId
import com.fenlelia.lantevex.user.domain.UserName
import com.zalsafen.lantevex.tracking.model.DeviceTokenIdUserAttribute
import com.zalsafen.lantevex.tracking.model.HasDiscardedUserAttribute
import com.zalsafen.lantevex.tracking.model.HasFavoritesUserAttribute
import com.zalsafen.lantevex.tracking.model.HasReceivedPushAlertsInTheLast2Days
import com.zalsafen.lantevex.tracking.model.HasReceivedPushAlertsInTheLast7Days
import com.zalsafen.lantevex.tracking.model.HasSavedSearchesUserAttribute
import com.zalsafen.lantevex.tracking.model.UserAttribute

/**
 * Being sealed lets the when in toTrackAttributes skip an else branch, and any new subclass must
 * get its own branch there.
 */
sealed class UserAssetsDomainModel {

    data class Logged(
        val hasSavedSearches: Boolean,
        val deviceTokenId: String,
        val hasFavorites: Boolean,
        val hasDiscardedProperties: Boolean,
        val userId: UserId,
        val userName: UserName,
        val hasReceivedPushAlertsInTheLast2Days: Boolean,
        val hasReceivedPushAlertsInTheLast7Days: Boolean
    ) : UserAssetsDomainModel()

    data class Guest(
        val hasSavedSearches: Boolean,
        val deviceTokenId: String,
        val hasReceivedPushAlertsInTheLast2Days: Boolean,
        val hasReceivedPushAlertsInTheLast7Days: Boolean
    ) : UserAssetsDomainModel()

    fun toTrackAttributes(): List<UserAttribute> =
        when (this) {
            is Guest -> {
                // Guests have no favorites or discarded data, so both are sent as false to keep
                // the same attribute kinds in the same order as Logged. For example, Guest(true,
                // "t", false, true) yields favorites false, saved searches true, discarded false,
                // token "t", 2-day false and 7-day true.
                listOf(
                    HasFavoritesUserAttribute(false),
                    HasSavedSearchesUserAttribute(hasSavedSearches),
                    HasDiscardedUserAttribute(false),
                    DeviceTokenIdUserAttribute(deviceTokenId),
                    HasReceivedPushAlertsInTheLast2Days(hasReceivedPushAlertsInTheLast2Days),
                    HasReceivedPushAlertsInTheLast7Days(hasReceivedPushAlertsInTheLast7Days)
                )
            }
            is Logged -> {
                // The order matches the Guest list, and userId and userName are never turned into
                // attributes.
                listOf(
                    HasFavoritesUserAttribute(hasFavorites),
                    HasSavedSearchesUserAttribute(hasSavedSearches),
                    HasDiscardedUserAttribute(hasDiscardedProperties),
                    DeviceTokenIdUserAttribute(deviceTokenId),
                    HasReceivedPushAlertsInTheLast2Days(hasReceivedPushAlertsInTheLast2Days),
                    HasReceivedPushAlertsInTheLast7Days(hasReceivedPushAlertsInTheLast7Days)
                )
            }
        }
}
