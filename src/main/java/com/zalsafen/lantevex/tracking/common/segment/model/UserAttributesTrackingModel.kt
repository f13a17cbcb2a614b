/*
 * Carries a user's id, optional name and optional attribute list for tracking.
 */
package com.zalsafen.lantevex.tracking.common.segment.model

import com.zalsafen.lantevex.tracking.model.UserAttribute

data class UserAttributesTrackingModel(
    val userId: String,
    val userName: String?,
    val attributes: List<UserAttribute>?
)
