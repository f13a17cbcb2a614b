/*
 * Closed set of two failure values a complaint report can return.
 */
package com.fenlelia.reporterror.domain.usecase

sealed class ReportPropertyErrorErrors: Throwable() {
    data object Error : ReportPropertyErrorErrors()
    data object ExceededDailyLimit : ReportPropertyErrorErrors()
}
