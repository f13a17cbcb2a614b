package com.zalsafen.lantevex.tracking.model

import com.fenlelia.android.analytics.identify.Attribute

/**
 * A user attribute sent when the user is identified. Essential ones may always be sent;
 * non-essential ones only where the user's consent allows them.
 */
sealed class UserAttribute(val key: String, val value: Any) {

    open class Essential(key: String, value: Any) : UserAttribute(key, value)

    open class NonEssential(key: String, value: Any) : UserAttribute(key, value)

    fun toAttribute(): Attribute = Attribute(name = key, value = value)
}
