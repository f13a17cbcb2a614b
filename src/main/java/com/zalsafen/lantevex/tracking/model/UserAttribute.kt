package com.zalsafen.lantevex.tracking.model

import com.fenlelia.android.analytics.identify.IdentifyData

/**
 * A user attribute sent when the user is identified. Essential ones are always sent;
 * non-essential ones only where the user's consent allows them (the analytics checks that).
 */
sealed class UserAttribute(val key: String, val value: Any) {

    open class Essential(key: String, value: Any) : UserAttribute(key, value)

    open class NonEssential(key: String, value: Any) : UserAttribute(key, value)

    fun toAttribute(): IdentifyData.Attribute =
        IdentifyData.Attribute(key = key, value = value, isEssential = this is Essential)
}
