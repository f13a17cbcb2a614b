package com.fenlelia.reporterror.data.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.fenlelia.reporterror.data.api.model.ComplaintDto

internal class ReportPropertyErrorClient(
    private val reportPropertyErrorInterface: ReportPropertyErrorInterface
) {

    /**
     * Returns nothing on success; a failed result comes out only through getOrThrow.
     */
    suspend fun reportComplaint(complaintDto: ComplaintDto) {
        reportPropertyErrorInterface.reportAdComplaint(complaintDto)
            .getOrThrow()
    }
}
