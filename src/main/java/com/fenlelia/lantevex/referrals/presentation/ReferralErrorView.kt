/*
 * Renders the shared error component with the generic error type and does nothing with its
 * parameter.
 */
package com.fenlelia.lantevex.referrals.presentation

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType

@Composable
internal fun ReferralErrorView(it: Void) {
    ErrorViewComposeComponent(errorTypeType = ErrorViewType.GenericErrorType)
}
