/*
 * Shows a ReferralSection with a sample title that holds two ReferralFAQItem entries with the same
 * sample text, inside a Box with the surface colour and 16 dp padding. One nullable index is
 * shared by both items, so at most one of them is expanded at a time. `lambda-2` runs `lambda-1`
 * as RETheme's content.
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

object `ComposableSingletons$ReferralSectionKt` {
    /**
     * One Int? is kept instead of two Booleans. Opening item 1 while item 0 is open moves expanded
     * from 0 to 1, so item 0 collapses in the same recomposition.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        // Index of the expanded FAQ item, or null when all are collapsed
        var expanded by remember { mutableStateOf<Int?>(null) }
        Box(Modifier
            .background(RETheme.colors.colorSurface)
            .padding(16.dp)
        ) {
            ReferralSection(
                title = "Preguntas frecuentes",
            ) {
                // Item 0 owns index 0 and shows as expanded only while expanded == 0. Any false it
                // reports clears the index to null whichever item is open. So a false from item 0
                // while item 1 is open would also close item 1.
                ReferralFAQItem(
                    question = "\u00bfHay un m\u00e1ximo de gente a la que referenciar?",
                    answer = "No hay un l\u00edmite m\u00e1ximo de personas a las que puedes referenciar en nuestro programa. Sin embargo, recomendamos ser selectivos y enfocarte en referir a amigos que realmente est\u00e9n interesados en publicar su vivienda. En lugar de un enfoque masivo, creemos en la calidad de las referencias. Al referir a personas que valoran nuestros servicios, no solo maximizas tus posibilidades de ganar recompensas, sino que tambi\u00e9n contribuyes a crear una experiencia positiva para ellos. \u00a1Calidad sobre cantidad!",
                    isExpanded = expanded == 0,
                    onExpandedChange = { isExpanded: Boolean ->
                        // Update the referral section state
                        expanded = if (isExpanded) 0 else null
                    },
                )
                // Item 1 works like item 0 with index 1, and adds 16 dp of top padding to set it
                // apart from the first item in the section.
                ReferralFAQItem(
                    question = "\u00bfHay un m\u00e1ximo de gente a la que referenciar?",
                    answer = "No hay un l\u00edmite m\u00e1ximo de personas a las que puedes referenciar en nuestro programa. Sin embargo, recomendamos ser selectivos y enfocarte en referir a amigos que realmente est\u00e9n interesados en publicar su vivienda. En lugar de un enfoque masivo, creemos en la calidad de las referencias. Al referir a personas que valoran nuestros servicios, no solo maximizas tus posibilidades de ganar recompensas, sino que tambi\u00e9n contribuyes a crear una experiencia positiva para ellos. \u00a1Calidad sobre cantidad!",
                    isExpanded = expanded == 1,
                    onExpandedChange = { isExpanded: Boolean ->
                        // Update the referral section state
                        expanded = if (isExpanded) 1 else null
                    },
                    modifier = Modifier.padding(top = 16.dp),
                )
            }
        }
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        RETheme(content = `lambda-1`)
    }
}
