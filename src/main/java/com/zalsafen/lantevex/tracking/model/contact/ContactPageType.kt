/*
 * Maps page types to the strings sent to tracking.
 */
package com.zalsafen.lantevex.tracking.model.contact

/**
 * Read trackingName, since toString still returns the constant name, e.g. Favorites rather than
 * "favourites_page".
 */
enum class ContactPageType(val trackingName: String) {
    Detail("detail"),
    List("list"),
    Home("homepage"),
    Gallery("photo_gallery"),
    Favorites("favourites_page"),
    DemandMatches("demand_matches_list"),
    MosaicGallery("mosaic_gallery"),
    NewsFeed("new_ads_list"),
    Map("map")
}
