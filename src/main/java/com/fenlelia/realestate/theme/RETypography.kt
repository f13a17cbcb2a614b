/*
 * Holds the app's named text styles, maps some of them onto Material 3 Typography slots, and
 * offers alias names that resolve to the same underlying styles.
 */
package com.fenlelia.realestate.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

data class RETypography(
    val display1: TextStyle,
    val display2: TextStyle,
    val display3: TextStyle,
    val display4: TextStyle,
    val headline1: TextStyle,
    val headline2: TextStyle,
    val subheadM3: TextStyle,
    val body1: TextStyle,
    val body1Bold: TextStyle,
    val body2: TextStyle,
    val body2Bold: TextStyle,
    val callout: TextStyle,
    val caption: TextStyle,
    val captionBold: TextStyle,
    val smallM3: TextStyle,
) {
    /**
     * Sets seven Material slots; display3 and every unnamed slot keep Typography's defaults, and
     * displaySmall takes display4.
     */
    fun materialTypography(): Typography = Typography(
        displayLarge = display1,
        displayMedium = display2,
        displaySmall = display4,
        headlineLarge = headline1,
        headlineSmall = headline2,
        bodyLarge = body1,
        bodySmall = body2,
    )

    // Aliases for the named text styles
    val headline: TextStyle get() = display1
    val title1: TextStyle get() = display2
    val title2: TextStyle get() = display3
    val title3: TextStyle get() = display4
    val body: TextStyle get() = body1
    val smallExtra: TextStyle get() = smallM3
    val caption1: TextStyle get() = captionBold
    val caption2: TextStyle get() = caption
    /**
     * caption2 and caption3 both return the same caption style, so changing caption changes both.
     */
    val caption3: TextStyle get() = caption
    val link1: TextStyle get() = headline1
    val link2: TextStyle get() = headline2
    val smallExtraSubhead: TextStyle get() = subheadM3
    /**
     * smallSubhead matches link2 and subhead matches link1, since they share headline2 and
     * headline1.
     */
    val smallSubhead: TextStyle get() = headline2
    val subhead: TextStyle get() = headline1
    val small: TextStyle get() = body2
    val smallBold: TextStyle get() = body2Bold
}
