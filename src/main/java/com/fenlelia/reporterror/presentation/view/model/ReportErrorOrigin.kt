/*
 * Lists the two origins from which a property error report can start.
 */
package com.fenlelia.reporterror.presentation.view.model

enum class ReportErrorOrigin {
    LANTEVEX,
    HABITACLIA
}
