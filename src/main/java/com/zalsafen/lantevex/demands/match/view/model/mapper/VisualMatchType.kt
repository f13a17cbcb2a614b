/*
 * Collapses the domain MatchType into the five groups that get a header on the matches screen.
 */
package com.zalsafen.lantevex.demands.match.view.model.mapper

import com.zalsafen.lantevex.base.domain.enums.MatchType

enum class VisualMatchType {
  NewAds,
  PriceDrop,
  YouMissedIt,
  YouMayBeInterested,
  VirtualTour;

  companion object {
    /**
     * INSERT, FIRST_PHOTO and UNDEFINED all land in NewAds, so they share a single header and
     * count.
     */
    fun from(matchType: MatchType): VisualMatchType {
      return when (matchType) {
        MatchType.INSERT -> NewAds
        MatchType.FIRST_PHOTO -> NewAds
        MatchType.FRESH_CONTENT -> YouMissedIt
        MatchType.PRICE_DROP -> PriceDrop
        MatchType.RELAUNCH -> YouMayBeInterested
        MatchType.UNDEFINED -> NewAds
        MatchType.VIRTUAL_TOUR -> VirtualTour
      }
    }
  }
}
