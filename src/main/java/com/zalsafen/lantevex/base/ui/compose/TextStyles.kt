/*
 * Defines the app's text styles as immutable top-level TextStyle values. Every style uses the
 * SansSerif family with an upright style. They differ only in weight, size, line height and letter
 * spacing, with sizes running from 34sp down to 10sp. lantevexTypography groups them, and
 * LantevexTheme provides that group through LocalLantevexTypography.
 */
package com.zalsafen.lantevex.base.ui.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * This is the largest style: 34sp text on a 41sp line, which leaves about 7sp of leading.
 */
val Headline: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = 34.sp,
        lineHeight = 41.sp,
        letterSpacing = 0.25.sp
    )

/**
 * Neither this style nor Title2 sets letterSpacing, so TextStyle leaves it unspecified and the
 * default tracking applies.
 */
val Title1: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        lineHeight = 34.sp
    )

val Title2: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 28.sp
    )

/**
 * Unlike Title1 and Title2, this title sets its own letter spacing of 0.15sp.
 */
val Title3: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.15.sp,
    )

/**
 * It has the same metrics as Body at 16sp on a 22sp line; only the Bold weight sets it apart.
 */
val Subhead: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 22.sp,
        letterSpacing = 0.44.sp,
    )

val Body: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 22.sp,
        letterSpacing = 0.44.sp,
    )

/**
 * Small and SmallSubhead share 14sp, 20sp and 0.25sp and differ only in weight, Normal here and
 * Bold there.
 */
val Small: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.25.sp,
    )

/**
 * SmallExtraSubhead is this style with Bold weight.
 */
val SmallExtra: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.4.sp,
    )

/**
 * Caption1 and Caption2 share a 13sp line height, although their sizes are 11sp and 10sp.
 */
val Caption1: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = 11.sp,
        lineHeight = 13.sp,
        letterSpacing = 0.37.sp,
    )

val Caption2: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        lineHeight = 13.sp,
        letterSpacing = 0.33.sp,
    )

/**
 * It holds the same values as Subhead, so a change to one is not carried to the other.
 */
val Link1: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 22.sp,
        letterSpacing = 0.44.sp,
    )

/**
 * It holds the same values as SmallSubhead.
 */
val Link2: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.25.sp,
    )

val SmallExtraSubhead: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.4.sp,
    )

val SmallSubhead: TextStyle =
    TextStyle(
        fontFamily = FontFamily.SansSerif,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.25.sp,
    )
