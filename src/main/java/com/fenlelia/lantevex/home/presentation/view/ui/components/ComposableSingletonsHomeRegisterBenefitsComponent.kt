package com.fenlelia.lantevex.home.presentation.view.ui.components

import androidx.compose.runtime.Composable

// Preview content for the register benefits home section.
object `ComposableSingletons$HomeRegisterBenefitsComponentKt` {
    /**
     * Benefits section whose click handler does nothing.
     */
    @Suppress("detekt:MaxLineLength")
    internal val `lambda$1877841073`: @Composable () -> Unit = {
        NewHomeRegisterBenefitsComponent(
            onBenefitsClicked = {},
        )
    }
}
