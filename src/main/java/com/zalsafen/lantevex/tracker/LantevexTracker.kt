/*
 * Sends a property-view tracking event to the backend without the caller waiting for it. The
 * detail tracker model is mapped to a request DTO and posted from a coroutine on a main-dispatcher
 * scope. Any failure is logged rather than passed back.
 */
package com.zalsafen.lantevex.tracker

import com.zalsafen.lantevex.base.tracker.model.PropertyDetailTrackerModel
import com.zalsafen.lantevex.tracker.data.datasource.api.TrackPropertyViewApiClient
import com.zalsafen.lantevex.tracker.data.datasource.api.model.mapper.TrackPropertyViewRequestMapper
import com.zalsafen.lantevex.tracker.data.datasource.api.model.request.TrackDto
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

class LantevexTracker(
    private val trackPropertyViewApiClient: TrackPropertyViewApiClient,
    private val trackPropertyViewRequestMapper: TrackPropertyViewRequestMapper
) {

    private val scope = MainScope()

    /**
     * Returns at once; mapping and the network call both run later inside the launched coroutine.
     */
    fun trackPropertyView(propertyDetailTrackerModel: PropertyDetailTrackerModel) {
        scope.launch {
            try {
                val trackDto: TrackDto = trackPropertyViewRequestMapper.map(propertyDetailTrackerModel)
                trackPropertyViewApiClient.sendTrackPropertyView(trackDto)
            } catch (throwable: Throwable) {
                Timber.e(throwable)
            }
        }
    }
}
