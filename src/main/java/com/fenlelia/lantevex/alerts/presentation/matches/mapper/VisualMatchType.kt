/*
 * Groups domain MatchType values into the five sections used as list headers. Because from is an
 * exhaustive when, each MatchType maps to exactly one section, and FIRST_PHOTO, INSERT and
 * UNDEFINED share NewAds.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.mapper

import com.fenlelia.lantevex.base.domain.enums.MatchType

enum class VisualMatchType {
    NewAds,
    PriceDrop,
    YouMissedIt,
    YouMayBeInterested,
    VirtualTour;

    companion object {
        fun from(matchType: MatchType): VisualMatchType = when (matchType) {
            MatchType.FIRST_PHOTO, MatchType.INSERT, MatchType.UNDEFINED -> NewAds
            MatchType.FRESH_CONTENT -> YouMissedIt
            MatchType.PRICE_DROP -> PriceDrop
            MatchType.RELAUNCH -> YouMayBeInterested
            MatchType.VIRTUAL_TOUR -> VirtualTour
        }
    }
}
