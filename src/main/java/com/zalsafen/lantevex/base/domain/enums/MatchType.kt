/*
 * Match kinds, each with an order value independent of its declaration order.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class MatchType {
    FIRST_PHOTO,
    FRESH_CONTENT,
    PRICE_DROP,
    RELAUNCH,
    INSERT,
    VIRTUAL_TOUR,
    UNDEFINED;

    /**
     * INSERT gets 0 and UNDEFINED gets 6, and the exhaustive when forces a value for any new
     * constant.
     */
    val order: Int
        get() = when (this) {
            INSERT -> 0
            FIRST_PHOTO -> 1
            PRICE_DROP -> 2
            VIRTUAL_TOUR -> 3
            FRESH_CONTENT -> 4
            RELAUNCH -> 5
            UNDEFINED -> 6
        }
}
