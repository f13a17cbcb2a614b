package com.zalsafen.lantevex.base.ui.compose.view.components

/**
 * Closed set of error screen kinds that getErrorModel maps to content.
 */
sealed class ErrorViewType {
    object NetworkErrorType : ErrorViewType()
    object GenericErrorType : ErrorViewType()
}
