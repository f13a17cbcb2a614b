/*
 * Draws map point markers as stateless composables. The five parameterless ones each show a single
 * drawable with no content description. The four that take badgeText all pass it to
 * LantevexMapMarkerTearWithBadge, and differ only in the badge type (Normal or Favorite) and the
 * drawable (new_construction or selected). Each marker depends only on its arguments.
 */
package com.fenlelia.lantevex.map.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
fun LantevexMapPoiActive() {
    // A null contentDescription makes Compose treat the image as decorative, so accessibility
    // services announce nothing for this marker.
    Image(painter = painterResource(id = R.drawable.selected), contentDescription = null)
}

@Composable
fun LantevexMapPoiFavorite() {
    Image(painter = painterResource(id = R.drawable.favorite), contentDescription = null)
}

@Composable
fun LantevexMapPoiNewConstruction() {
    Image(painter = painterResource(id = R.drawable.new_construction), contentDescription = null)
}

@Composable
fun LantevexMapPoiNormal() {
    Image(painter = painterResource(id = R.drawable.tear), contentDescription = null)
}

@Composable
fun LantevexMapPoiVisited() {
    Image(painter = painterResource(id = R.drawable.visited), contentDescription = null)
}

@Composable
fun LantevexMapPoiNewConstructionPromotion(badgeText: String) {
    // Uses the same drawable as LantevexMapPoiNewConstruction and adds the caller's badge text.
    // The favorite variant below differs only in using BadgeType.Favorite.
    LantevexMapMarkerTearWithBadge(
        badgeText = badgeText,
        badgeType = BadgeType.Normal,
        painterResourceId = R.drawable.new_construction,
    )
}

@Composable
fun LantevexMapFavoriteNewConstructionPromotion(badgeText: String) {
    LantevexMapMarkerTearWithBadge(
        badgeText = badgeText,
        badgeType = BadgeType.Favorite,
        painterResourceId = R.drawable.new_construction,
    )
}

@Composable
fun LantevexMapActiveNewConstruction(badgeText: String) {
    LantevexMapMarkerTearWithBadge(
        badgeText = badgeText,
        badgeType = BadgeType.Normal,
        painterResourceId = R.drawable.selected,
    )
}

@Composable
fun LantevexMapActiveFavoriteNewConstruction(badgeText: String) {
    LantevexMapMarkerTearWithBadge(
        badgeText = badgeText,
        badgeType = BadgeType.Favorite,
        painterResourceId = R.drawable.selected,
    )
}
