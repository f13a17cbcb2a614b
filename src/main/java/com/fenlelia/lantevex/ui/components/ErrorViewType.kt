/*
 * Closed set of error kinds that getErrorModel maps to illustrations and texts.
 */
package com.fenlelia.lantevex.ui.components

sealed class ErrorViewType {
    object GenericErrorType : ErrorViewType()
    object NetworkErrorType : ErrorViewType()
}
