/*
 * Extension functions that convert between navigation coordinate arguments and the coordinate view
 * model, copying latitude and longitude unchanged in both directions.
 */
package com.zalsafen.lantevex.location.view.model.mapper

import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.navigation.map.model.CoordinateArguments

fun CoordinateArguments.toCoordinateViewModel(): CoordinateViewModel {
    return CoordinateViewModel(latitude, longitude)
}

fun CoordinateViewModel.toCoordinateArguments(): CoordinateArguments {
    return CoordinateArguments(latitude, longitude)
}
