/*
 * Builds a FinishYourDraftComponent sample from fixed FinishDraftUiModel data and wraps it in the
 * RETheme function. The second lambda is therefore the one that renders the themed sample.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.components

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.FinishDraftUiModel
import com.fenlelia.realestate.theme.RETheme as REThemeFunction

// Preview content for FinishYourDraftComponent.
object `ComposableSingletons$FinishYourDraftComponentKt` {
    /**
     * Progress 0.6f and the text "60%" are set independently, so changing one leaves the other as
     * it was. The square illustration map is empty.
     */
    @Suppress("detekt:MaxLineLength")
    internal val `lambda$1204377175`: @Composable () -> Unit = {
        val squaresUrl = emptyMap<String, String>()
        FinishYourDraftComponent(
            finishDraftUiModel = FinishDraftUiModel(
                title = "Completa tu anuncio",
                description = "No esperes más y véndelo en un plis plas.",
                imageUrl = "",
                progress = 0.6f,
                percentage = "60%",
                squareIllustrationUrl = squaresUrl,
            ),
        )
    }

    /**
     * Refers to the lambda above by property, so that lambda must be initialized first; declaring
     * it earlier in the object ensures this.
     */
    internal val `lambda$25285741`: @Composable () -> Unit = {
        REThemeFunction(content = `lambda$1204377175`)
    }
}
