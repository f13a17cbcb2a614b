/*
 * Retrofit interface for the report endpoints: a GET loads report reasons for a locale and a POST
 * submits a user report, both as suspend calls with the reporter's userId in the path.
 */
package com.fenlelia.messaging.core.report.data.datasource

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ReportApiClient {

    @GET("api/hal/{userId}/report_users/reasons")
    suspend fun getReportReasons(
        @Path("userId") userId: String,
        @Query("locale") locale: String
    ): ReportReasonListDto

    @POST("api/hal/{userId}/report_users")
    suspend fun reportUser(
        @Path("userId") userId: String,
        @Body reportUserDto: ReportUserDto
    )
}
