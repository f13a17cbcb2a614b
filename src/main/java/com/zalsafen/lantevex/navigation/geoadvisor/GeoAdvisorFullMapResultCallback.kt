/*
 * Sealed result type whose only case is one stateless data object.
 */
package com.zalsafen.lantevex.navigation.geoadvisor

sealed class GeoAdvisorFullMapResultCallback {
    data object UpdateFavoriteAssignationFromDetail : GeoAdvisorFullMapResultCallback()
}
