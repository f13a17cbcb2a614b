/*
 * Sealed hierarchy of one-off screen events, each a payload-free data object, so cases compare by
 * type and a when over them can be exhaustive.
 */
package com.fenlelia.reporterror.presentation.view.viewmodel

sealed class ReportPropertySideEffect {
    data object EmptyEmailMessage : ReportPropertySideEffect()

    data object InvalidEmailMessage : ReportPropertySideEffect()

    data object ExceededDailyLimitOfSentReport : ReportPropertySideEffect()

    data object MustSpecifyACause : ReportPropertySideEffect()

    /**
     * Catch-all case; carries no detail about the failure.
     */
    data object GenericError : ReportPropertySideEffect()

    data object ReportSentSuccessfully : ReportPropertySideEffect()
}
