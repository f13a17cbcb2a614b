/*
 * Holds a user's ID plus an optional name and an optional list of attributes for tracking.
 */
package com.zalsafen.lantevex.tracking.installed.segment.model

import com.zalsafen.lantevex.tracking.model.UserAttribute

data class UserAttributesTrackingModel(
    val userId: String,
    val userName: String?,
    val attributes: List<UserAttribute>?
)
