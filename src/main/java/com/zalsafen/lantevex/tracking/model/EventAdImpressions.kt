/*
 * Builds version 2 "Ad Impressions Collected" events from a list of Merchan.List items and a
 * ListType. Each subclass fixes the list type, so callers pass only the items. The items go into
 * products through toArray, and the list type goes into list_type through its toString.
 */
package com.zalsafen.lantevex.tracking.model

sealed class EventAdImpressions(
    merchans: List<Merchan.List>,
    listType: ListType
) : Event(
    "Ad Impressions Collected",
    "products" to merchans.toArray(),
    "list_type" to listType.toString(),
    version = 2
) {

    /**
     * Reports the items under the FAVOURITES list type.
     */
    class ListFavorites(merchans: List<Merchan.List>) :
        EventAdImpressions(merchans, ListType.FAVOURITES)

    /**
     * Reports the items under the generic LIST type.
     */
    class PremiumList(merchans: List<Merchan.List>) :
        EventAdImpressions(merchans, ListType.LIST)

    class ListMicrosite(merchans: List<Merchan.List>) :
        EventAdImpressions(merchans, ListType.MICROSITE)

    class ListMatches(merchans: List<Merchan.List>) :
        EventAdImpressions(merchans, ListType.MATCHES)

    class ListSuggested(merchans: List<Merchan.List>) :
        EventAdImpressions(merchans, ListType.SUGGESTED)

    class ListRecommender(merchans: List<Merchan.List>) :
        EventAdImpressions(merchans, ListType.RECOMMENDED)
}
