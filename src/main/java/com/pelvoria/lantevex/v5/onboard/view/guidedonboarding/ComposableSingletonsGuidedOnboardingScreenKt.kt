/*
 * Holds the fixed title and message text composables and an empty row-scoped slot as object
 * fields, so every caller reuses the same lambda instances.
 */
package com.pelvoria.lantevex.v5.onboard.view.guidedonboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pelvoria.lantevex.v5.onboard.R

// Capture-free composable lambdas shared by the guided onboarding screen.
object ComposableSingletonsGuidedOnboardingScreenKt {

    internal val titleLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.guided_onboard_title))
    }

    internal val messageLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.guided_onboard_message))
    }

    /**
     * Draws nothing; fills a RowScope content parameter that needs a value but should stay empty.
     */
    internal val emptyRowLambda: @Composable RowScope.() -> Unit = {
    }
}
