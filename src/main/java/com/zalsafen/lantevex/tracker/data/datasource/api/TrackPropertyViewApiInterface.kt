/*
 * Declares the tracking endpoint as a suspending Retrofit POST that sends the DTO as the request
 * body and returns an ApiResult wrapper.
 */
package com.zalsafen.lantevex.tracker.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.tracker.data.datasource.api.model.request.TrackDto
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackPropertyViewApiInterface {

    /**
     * Because the path starts with a slash, Retrofit resolves it against the host root of the base
     * URL and drops any path segments in the base URL.
     */
    @POST("/track")
    suspend fun track(@Body trackDto: TrackDto): ApiResult<Unit>
}
