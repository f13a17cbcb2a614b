/*
 * Defines match types, each with a ranking order, alongside top-level lowercase string constants
 * for the match kinds.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class MatchType {
    FIRST_PHOTO,
    FRESH_CONTENT,
    PRICE_DROP,
    RELAUNCH,
    INSERT,
    VIRTUAL_TOUR,
    UNDEFINED;

    /**
     * Ranking differs from declaration order: INSERT ranks 0 although declared fifth, and
     * UNDEFINED always ranks last at 6.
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

const val FRESH_CONTENT_TYPE_STRING = "freshcontent"
const val FIRST_PHOTO_MATCH_TYPE_STRING = "firstphoto"
const val RELAUNCH_TYPE_STRING = "relaunch"
const val VIRTUAL_TOUR_TYPE_STRING = "tourvirtual"
const val PRICE_DROP_TYPE_STRING = "pricedrop"
const val INSERT_MATCH_TYPE_STRING = "insert"
