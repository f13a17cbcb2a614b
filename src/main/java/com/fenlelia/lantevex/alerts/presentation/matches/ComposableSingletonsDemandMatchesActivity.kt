package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType

/**
 * Content that shows the generic error view.
 */
internal val demandMatchesErrorLambda: @Composable (Unit) -> Unit = {
    ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
}
