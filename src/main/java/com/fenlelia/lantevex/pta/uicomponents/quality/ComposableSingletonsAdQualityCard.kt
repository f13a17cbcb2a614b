/*
 * Holds preview lambdas for AdQualityCard: one builds a card from a fixed low-quality model, and
 * the other passes that lambda to RETheme so the card composes inside the theme.
 */
package com.fenlelia.lantevex.pta.uicomponents.quality

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.pta.uicomponents.models.AdQuality
import com.fenlelia.lantevex.pta.uicomponents.models.AdQualityUiModel
import com.fenlelia.realestate.theme.RETheme

// Shared composable lambdas used by the AdQualityCard preview.
object `ComposableSingletons$AdQualityCardKt` {

    internal var `lambda$-260808197`: @Composable () -> Unit = @Composable {
        // Arguments are positional; the model pairs AdQuality.LOW with 0.2f and a single tip text.
        AdQualityCard(
            model = AdQualityUiModel("Baja", AdQuality.LOW, 0.2f, "Sube cuántas más fotos mejor (max. 30)")
        )
    }

    internal var `lambda$1629832593`: @Composable () -> Unit = @Composable {
        RETheme(content = `lambda$-260808197`)
    }
}
