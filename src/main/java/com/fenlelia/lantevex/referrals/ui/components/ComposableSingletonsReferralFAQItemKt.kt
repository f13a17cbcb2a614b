/*
 * Holds two composable lambdas that show one ReferralFAQItem with fixed sample text inside a Box
 * with the surface colour and 16 dp padding. `lambda-2` passes `lambda-1` to RETheme as its
 * content, so the item and RETheme.colors are used under that theme.
 */
package com.fenlelia.lantevex.referrals.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

object `ComposableSingletons$ReferralFAQItemKt` {
    /**
     * The expanded flag lives in remember here, not in ReferralFAQItem. The item only reports
     * toggles through onExpandedChange, and this lambda writes them back. Without that write-back,
     * isExpanded would stay false and the item would never change what it shows.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        var expanded by remember { mutableStateOf(false) }
        Box(Modifier
            .background(RETheme.colors.colorSurface)
            .padding(16.dp)
        ) {
            ReferralFAQItem(
                question = "\u00bfHay un m\u00e1ximo de gente a la que referenciar?",
                answer = "No hay un l\u00edmite m\u00e1ximo de personas a las que puedes referenciar en nuestro programa. Sin embargo, recomendamos ser selectivos y enfocarte en referir a amigos que realmente est\u00e9n interesados en publicar su vivienda. En lugar de un enfoque masivo, creemos en la calidad de las referencias. Al referir a personas que valoran nuestros servicios, no solo maximizas tus posibilidades de ganar recompensas, sino que tambi\u00e9n contribuyes a crear una experiencia positiva para ellos. \u00a1Calidad sobre cantidad!",
                isExpanded = expanded,
                onExpandedChange = { isExpanded: Boolean ->
                    expanded = isExpanded
                },
            )
        }
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        RETheme(content = `lambda-1`)
    }
}
