/*
 * Sends one user attribute update to each wrapped AttributeTracker in list order; an empty list
 * does nothing, and an exception in one tracker stops the ones after it.
 */
package com.zalsafen.lantevex.tracking

import com.zalsafen.lantevex.tracking.model.UserAttribute

class UserAttributeTracker(
    private val trackers: List<AttributeTracker>
) : AttributeTracker {
    override fun track(userId: String, userEmail: String?, attributes: List<UserAttribute>?) {
        trackers.forEach { it.track(userId, userEmail, attributes) }
    }
}
