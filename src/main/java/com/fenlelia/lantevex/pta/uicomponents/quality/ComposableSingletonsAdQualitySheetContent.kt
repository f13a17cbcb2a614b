/*
 * Supplies preview lambdas for the quality bottom sheet and for a single advice row. Each content
 * lambda is paired with a wrapper that hands it to RETheme as its content. Because the fields are
 * var and are read inside the wrapper bodies, each wrapper uses whichever content lambda is
 * assigned when it runs.
 */
package com.fenlelia.lantevex.pta.uicomponents.quality

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.pta.uicomponents.models.AdQuality
import com.fenlelia.lantevex.pta.uicomponents.models.AdQualitySheetContentUiModel
import com.fenlelia.lantevex.pta.uicomponents.models.AdQualityTip
import com.fenlelia.realestate.theme.RETheme

// Shared composable lambdas used by the AdQualitySheetContent previews.
object `ComposableSingletons$AdQualitySheetContentKt` {

    /**
     * Builds a sheet model with LOW quality and five tips; only the first uses check_primary with
     * true, while the rest use check with false, so the preview shows one tip marked differently
     * from the others.
     */
    internal var `lambda$139043943`: @Composable () -> Unit = @Composable {
        // Despite its name, this is a plain literal, not a resource lookup.
        val stringResource = "Baja"
        val quality = AdQuality.LOW
        val tips = listOf<AdQualityTip>(
            AdQualityTip(R.drawable.check_primary, "El precio es el dato más importante", true),
            AdQualityTip(R.drawable.check, "Sube cuántas más fotos mejor (max. 30)", false),
            AdQualityTip(R.drawable.check, "La descripción completa es muy valorada", false),
            AdQualityTip(R.drawable.check, "La dirección exacta es muy demandada", false),
            AdQualityTip(R.drawable.check, "Añade extras para que lo encuentren mejor", false)
        )
        AdQualitySheetContent(AdQualitySheetContentUiModel(stringResource, quality, tips))
    }

    internal var `lambda$-61039619`: @Composable () -> Unit = @Composable {
        RETheme(content = `lambda$139043943`)
    }

    /**
     * Reads RETheme.colors for the text and icon tints, which is why the wrapper below runs it as
     * RETheme content.
     */
    internal var `lambda$-1798239438`: @Composable () -> Unit = @Composable {
        AdviceItem(
            "Añade extras para que lo encuentren mejor",
            RETheme.colors.colorOnSurface,
            R.drawable.check_primary,
            RETheme.colors.colorPrimary
        )
    }

    internal var `lambda$1848440156`: @Composable () -> Unit = @Composable {
        RETheme(content = `lambda$-1798239438`)
    }
}
