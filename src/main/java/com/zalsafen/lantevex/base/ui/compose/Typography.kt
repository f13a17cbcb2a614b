/*
 * Bundles the fourteen text styles into one LantevexTypography, with each argument taking the
 * like-named style; LantevexTheme provides this single instance to its content.
 */
package com.zalsafen.lantevex.base.ui.compose

val lantevexTypography =
    LantevexTypography(
        headline = Headline,
        title1 = Title1,
        title2 = Title2,
        title3 = Title3,
        subhead = Subhead,
        body = Body,
        small = Small,
        smallExtra = SmallExtra,
        caption1 = Caption1,
        caption2 = Caption2,
        link1 = Link1,
        link2 = Link2,
        smallExtraSubhead = SmallExtraSubhead,
        smallSubhead = SmallSubhead
    )
