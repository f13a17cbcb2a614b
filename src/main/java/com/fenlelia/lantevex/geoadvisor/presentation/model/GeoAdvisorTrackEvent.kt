/*
 * Defines the analytics events sent from the geoadvisor screens, each a subclass of the tracking
 * library's Event or Screen. Subclasses of GeoAdvisorTrackEvent get page_type, channel and label
 * added ahead of their own extra properties. The nested classes that extend Event or Screen
 * directly build every property themselves, and each fixes its own name and version.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.model

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Version defaults to 1 and is held as an overriding property here rather than passed to Event,
 * while the caller's extraProperties are spread after the three shared pairs.
 */
sealed class GeoAdvisorTrackEvent(
    name: String,
    label: String,
    override var version: Int = 1,
    vararg extraProperties: Pair<String, Any>
) : Event(
    name = name,
    extraProperties = arrayOf(
        "page_type" to "geoadvisor",
        "channel" to "GEOADVISOR".lowercase(),
        "label" to label,
        *extraProperties
    )
) {
    /**
     * Version 2 screen event carrying the location names, with the page supplied by the caller
     * rather than fixed.
     */
    data class GeoAdvisorViewed(
        val city: String,
        val district: String,
        val neighbourhood: String,
        val page: Page
    ) : Screen(
        name = "Geoadvisor Viewed",
        pageName = page,
        channel = Channel.GEOADVISOR,
        extraProperties = arrayOf(
            "city" to city,
            "district" to district,
            "neighbourhood" to neighbourhood
        ),
        version = 2
    )

    /**
     * Extends Event directly, so it sets label and channel itself, and transaction is the enum
     * constant's name.
     */
    data class GeoAdvisorFindAdsClicked(val transactionType: TransactionType) : Event(
        name = "Geoadvisor Find Ads Clicked",
        extraProperties = arrayOf(
            "transaction" to transactionType.name,
            "label" to "Busca inmuebles en",
            "channel" to "geoadvisor"
        ),
        version = 2
    )

    class ExploreServicesPressed(label: String) : GeoAdvisorTrackEvent(
        name = "Explore Services Showed",
        label = label,
        version = 2
    )

    class RatingsViewed : Screen(
        name = "Geoadvisor Ratings Viewed",
        pageName = Page.GEOADVISOR_RATINGS,
        channel = Channel.GEOADVISOR,
        extraProperties = arrayOf(),
        version = 2
    )

    class RatingsFinishedViewed : Screen(
        name = "Geoadvisor Ratings Finished Viewed",
        pageName = Page.GEOADVISOR_RATINGS_FINISHED,
        channel = Channel.GEOADVISOR,
        extraProperties = arrayOf(),
        version = 2
    )

    class RatingsFinishedClosed : GeoAdvisorTrackEvent(
        name = "Ratings Backto Button Clicked",
        label = "geoadvisor_ratings_backto",
        version = 2
    )

    /**
     * The position pair is appended after page_type, channel and label, so Header adds
     * position=header.
     */
    class OpenRatingsPressed(position: Position) : GeoAdvisorTrackEvent(
        name = "Neighbourhood Ratings Button Clicked",
        label = "neighborhood_rating",
        version = 2,
        extraProperties = *arrayOf("position" to position.trackValue)
    ) {
        enum class Position(val trackValue: String) {
            Header("header"),
            Ratings("ratings")
        }
    }

    class RateSentButtonPressed : GeoAdvisorTrackEvent(
        name = "Ratings Sent Button Clicked",
        label = "neighborhood_rating_send",
        version = 2
    )

    /**
     * Passes no version, so it keeps the default of 1.
     */
    class NeighborhoodClicked : GeoAdvisorTrackEvent(
        name = "Nearby Neighbourhoods Clicked",
        label = "nearby_neighbourhood"
    )

    data class RecommendedAdsShowed(val transactionType: TransactionType) : Event(
        name = "Recommended Ads Showed",
        version = 2,
        extraProperties = arrayOf(
            "transaction" to transactionType.name,
            "channel" to "geoadvisor"
        )
    )

    /**
     * Singleton with version 3 and no channel property, unlike the other events that extend Event
     * directly.
     */
    object GeoAdvisorButtonClicked : Event(
        name = "Geoadvisor Button Clicked",
        extraProperties = arrayOf(
            "label" to "geoadvisor_button_clicked",
            "page_type" to "geoadvisor",
            "position" to "neighbourhood_ratings"
        ),
        version = 3
    )

    /**
     * Passes no version, so Event's own default applies.
     */
    object ShowAllRatingsClicked : Event(
        name = "Show All Ratings Clicked",
        extraProperties = arrayOf(
            "label" to "show_all_neighborhood_ratings",
            "page_type" to "geoadvisor",
            "channel" to "geoadvisor"
        )
    )
}
