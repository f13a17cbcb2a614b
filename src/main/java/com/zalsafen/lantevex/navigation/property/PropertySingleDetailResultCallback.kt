/*
 * The single result value the single detail contract can yield is
 * UpdateFavoriteAssignationFromDetail.
 */
package com.zalsafen.lantevex.navigation.property

sealed class PropertySingleDetailResultCallback {
    data object UpdateFavoriteAssignationFromDetail : PropertySingleDetailResultCallback()
}
