package com.fenlelia.reporterror.data.api

import com.fenlelia.realestate.network.api.model.getOrThrowUnit
import com.fenlelia.reporterror.data.api.model.ComplaintDto

internal class ReportPropertyErrorClient(
    private val reportPropertyErrorInterface: ReportPropertyErrorInterface
) {

    /**
     * Returns nothing on success (the answer has no body); a failed result comes out only through
     * getOrThrowUnit.
     */
    suspend fun reportComplaint(complaintDto: ComplaintDto) {
        reportPropertyErrorInterface.reportAdComplaint(complaintDto)
            .getOrThrowUnit()
    }
}
