/*
 * Declares Retrofit calls for alert actions tied to a user and a tenant: adding an alert for a
 * property, replacing an alert's channels and renaming it. Each call sends the tenant in the
 * X-Oblera-Tenant header and returns ApiResult<Unit>, so callers get no response body.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.AdPropertyDto
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.ChangeTitleRequestDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DemandAlertsApiInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, while the v2 paths
     * below stay relative to the base URL.
     */
    @POST("/legacy/user/{userId}/savedsearches/contact")
    suspend fun addAdAlert(
        @Header("X-Oblera-Tenant") tenant: String,
        @Path("userId") userId: String,
        @Body adPropertyDto: AdPropertyDto
    ): ApiResult<Unit>

    @PATCH("v2/user/{userId}/savedsearches-legacy/{alertId}/channels")
    suspend fun changeChannel(
        @Header("X-Oblera-Tenant") tenant: String,
        @Path("userId") userId: String,
        @Path("alertId") alertId: String,
        @Body channel: List<ChangeChannelsRequestDto>,
    ): ApiResult<Unit>

    @PUT("v2/user/{userId}/savedsearches-legacy/{alertId}/title")
    suspend fun changeTitle(
        @Header("X-Oblera-Tenant") tenant: String,
        @Path("userId") userId: String,
        @Path("alertId") alertId: String,
        @Body newTitle: ChangeTitleRequestDto,
    ): ApiResult<Unit>
}
