/*
 * Two success payloads, each carrying a ReportPropertyErrorUiModel; a when over
 * ReportPropertySuccess must handle both cases.
 */
package com.fenlelia.reporterror.presentation.view.viewmodel

import com.fenlelia.reporterror.domain.model.PropertyErrorType
import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorUiModel

sealed class ReportPropertySuccess {

    /**
     * Pairs the UI model with the user's login flag.
     */
    data class ReportReason(
        val reportPropertyErrorUiModel: ReportPropertyErrorUiModel,
        val isUserLogged: Boolean
    ) : ReportPropertySuccess()

    /**
     * Pairs the UI model with the PropertyErrorType causes listed as not available.
     */
    data class ReportInfo(
        val reportPropertyErrorUiModel: ReportPropertyErrorUiModel,
        val notAvailableCauses: List<PropertyErrorType>
    ) : ReportPropertySuccess()
}
