/*
 * Retrofit endpoint that sends a ComplaintDto as the POST body and returns ApiResult<Unit>.
 */
package com.fenlelia.reporterror.data.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.fenlelia.reporterror.data.api.model.ComplaintDto
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportPropertyErrorInterface {

    /**
     * A leading slash resolves from the host root, ignoring any base-URL path.
     */
    @POST("/v1/fraud/properties/complaints")
    suspend fun reportAdComplaint(@Body complaintDto: ComplaintDto): ApiResult<Unit>
}
