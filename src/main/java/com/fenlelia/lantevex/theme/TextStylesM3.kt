/*
 * Defines one Roboto font family from two bundled font resources, plus a set of top-level
 * TextStyle values built on it. Every style uses normal font style and zero letter spacing. The
 * styles differ only in weight, font size and line height. Each is created once, when the file's
 * top-level values are initialized.
 */
package com.fenlelia.lantevex.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Only Normal and Bold weights are registered, and every style below uses one of the two. With
 * OptionalLocal, a resource that fails to load falls back to another font instead of throwing.
 */
val FontFamilyRoboto = FontFamily(
    Font(
        R.font.roboto_regular,
        FontWeight.Normal,
        loadingStrategy = FontLoadingStrategy.OptionalLocal
    ),
    Font(
        R.font.roboto_bold,
        FontWeight.Bold,
        loadingStrategy = FontLoadingStrategy.OptionalLocal
    )
)

/**
 * The line height is about 1.47 times the font size (50 / 34), which is looser than the roughly
 * 1.25 ratio of Display4 (26 / 20).
 */
val Display1: TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 34.sp,
    lineHeight = 50.sp,
)
/**
 * 43.2 / 28 gives a line-height ratio of about 1.54.
 */
val Display2: TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 28.sp,
    lineHeight = 43.2.sp,
)
val Display3: TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 24.sp,
    lineHeight = 33.6.sp,
)
val Display4: TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 20.sp,
    lineHeight = 26.sp,
)
/**
 * Uses the same 26sp line height as Display4 at a smaller 16sp size, a ratio of about 1.63.
 */
val Headline1: TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 16.sp,
    lineHeight = 26.sp,
)
val Headline2: TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 14.sp,
    lineHeight = 20.8.sp,

    )
/**
 * Keeps Headline2's 20.8sp line height at 12sp size, so a line is about 1.73 times the glyph size.
 */
val SubheadM3: TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 12.sp,
    lineHeight = 20.8.sp,
)
val Body1: TextStyle = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 16.sp,
    lineHeight = 24.sp,
)
val Body2: TextStyle = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 14.sp,
    lineHeight = 20.sp,
)
/**
 * Matches Body2 in size and line height and differs only in being bold.
 */
val Callout: TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 14.sp,
    lineHeight = 20.sp,
)
/**
 * Caption and CaptionBold are identical except for font weight.
 */
val Caption: TextStyle = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 11.sp,
    lineHeight = 16.sp,
)
val CaptionBold: TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 11.sp,
    lineHeight = 16.sp,
)
/**
 * Same 12sp size as SubheadM3, but normal weight and a 20sp line height.
 */
val SmallM3: TextStyle = TextStyle(
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamilyRoboto,
    letterSpacing = 0.sp,
    fontSize = 12.sp,
    lineHeight = 20.sp,
)
