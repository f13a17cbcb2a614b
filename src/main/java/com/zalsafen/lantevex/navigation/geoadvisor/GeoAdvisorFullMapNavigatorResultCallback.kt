/*
 * The closed set of results the GeoAdvisor full-map navigation can return; only the
 * favorite-assignation update from detail exists.
 */
package com.zalsafen.lantevex.navigation.geoadvisor

sealed class GeoAdvisorFullMapNavigatorResultCallback {
    data object UpdateFavoriteAssignationFromDetail : GeoAdvisorFullMapNavigatorResultCallback()
}
