package com.zalsafen.lantevex.propertyvaluation.ui.result.view

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel.ValuationResultError

// Error content of the valuation result screen: every error shows the generic error view
internal val valuationResultErrorContent: @Composable (ValuationResultError) -> Unit = { error ->
    when (error) {
        is ValuationResultError.ErrorView -> ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
    }
}
