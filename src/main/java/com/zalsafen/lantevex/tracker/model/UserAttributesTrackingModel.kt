/*
 * Carries a user's id, name and optional attribute list for tracking.
 */
package com.zalsafen.lantevex.tracker.model

import com.zalsafen.lantevex.tracking.model.UserAttribute

data class UserAttributesTrackingModel(
    val userId: String,
    val userName: String,
    val attributes: List<UserAttribute>?,
)
