package com.fenlelia.lantevex.theme

import com.fenlelia.realestate.theme.RETypography

/**
 * Single shared instance; LantevexThemeProvider.typography() returns it on every call.
 */
internal val lantevexTypography = RETypography(
    display1 = Display1,
    display2 = Display2,
    display3 = Display3,
    display4 = Display4,
    headline1 = Headline1,
    headline2 = Headline2,
    subheadM3 = SubheadM3,
    body1 = Body1,
    body1Bold = Body1Bold,
    body2 = Body2,
    body2Bold = Body2Bold,
    callout = Callout,
    caption = Caption,
    captionBold = CaptionBold,
    smallM3 = SmallM3,
)
