/*
 * Shows one ReferralInfoCard with fixed sample text. The step number is passed as the already
 * padded string "02", and the description is an AnnotatedString built from plain text. `lambda-2`
 * runs `lambda-1` as the content of RETheme.
 */
package com.fenlelia.lantevex.referrals.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$ReferralInfoCardKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        ReferralInfoCard(
            stepNumber = "02",
            title = "Tu amigo propietario publica su vivienda",
            description = AnnotatedString("A trav\u00e9s del enlace que tu amigo recibir\u00e1, \u00e9ste deber\u00e1 publicar su vivienda. Una vez terminado revisaremos el anuncio antes de publicarlo definitivamente en Lantevex. "),
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        RETheme(content = `lambda-1`)
    }
}
