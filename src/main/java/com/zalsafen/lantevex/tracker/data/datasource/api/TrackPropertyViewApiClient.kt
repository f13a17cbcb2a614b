package com.zalsafen.lantevex.tracker.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.tracker.data.datasource.api.model.request.TrackDto

class TrackPropertyViewApiClient(
    private val trackPropertyViewApiInterface: TrackPropertyViewApiInterface
) {

    /**
     * A failed result surfaces as an exception; LantevexTracker catches and logs it.
     */
    suspend fun sendTrackPropertyView(trackDto: TrackDto) {
        trackPropertyViewApiInterface.track(trackDto).getOrThrow()
    }
}
