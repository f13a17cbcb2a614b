/*
 * Takes thirteen caller-supplied text styles and exposes them under a second set of alias names.
 * It can also build a Material 3 Typography from some of them. Each alias is a val assigned once
 * at construction, so it points at the same TextStyle object as its constructor property.
 */
package com.fenlelia.lantevex.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

class LantevexTypography(
    val display1: TextStyle,
    val display2: TextStyle,
    val display3: TextStyle,
    val display4: TextStyle,
    val headline1: TextStyle,
    val headline2: TextStyle,
    val subheadM3: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val callout: TextStyle,
    val caption: TextStyle,
    val captionBold: TextStyle,
    val smallM3: TextStyle
){
    /**
     * Several styles appear under more than one alias: caption2 and caption3 are both caption,
     * link1 and subhead are both headline1, and link2 and smallSubhead are both headline2.
     */
    val headline: TextStyle =  display1
    val title1: TextStyle =  display2
    val title2: TextStyle =  display3
    val title3: TextStyle =  display4
    val body: TextStyle =  body1
    val smallExtra: TextStyle =  smallM3
    val caption1: TextStyle =  captionBold
    val caption2: TextStyle =  caption
    val caption3: TextStyle =  caption
    val link1: TextStyle =  headline1
    val link2: TextStyle =  headline2
    val smallExtraSubhead: TextStyle =  subheadM3
    val smallSubhead: TextStyle = headline2
    val subhead: TextStyle =  headline1
    val small: TextStyle =  body2

    /**
     * Only seven Material 3 slots are filled. Every other slot keeps the default that Typography
     * gives it.
     */
    fun materialTypography(): Typography {
        return Typography(
            displayLarge =  display1,
            displayMedium = display2,
            displaySmall =  display4,
            headlineLarge = headline1,
            headlineSmall = headline2,
            bodyLarge =  body1,
            bodySmall =  body2
        )
    }
}
