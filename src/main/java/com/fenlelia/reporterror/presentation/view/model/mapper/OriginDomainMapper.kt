/*
 * Converts the presentation ReportErrorOrigin into the domain Origin, mapping each constant to the
 * same-named one.
 */
package com.fenlelia.reporterror.presentation.view.model.mapper

import com.fenlelia.reporterror.domain.model.Origin
import com.fenlelia.reporterror.presentation.view.model.ReportErrorOrigin

class OriginDomainMapper() {
    fun map(origin: ReportErrorOrigin): Origin {
        // The when has no else branch, so any new origin must be added here.
        return when (origin) {
            ReportErrorOrigin.LANTEVEX -> Origin.LANTEVEX
            ReportErrorOrigin.HABITACLIA -> Origin.HABITACLIA
        }
    }
}
