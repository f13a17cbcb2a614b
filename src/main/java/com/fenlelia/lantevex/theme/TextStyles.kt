/*
 * Defines the Roboto text styles that the shared typography set bundles. Every style uses the same
 * family, normal style and zero letter spacing, and the styles differ only in weight, size and
 * line height.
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
 * Only regular and bold faces are declared, so Compose matches any other requested weight to the
 * nearer of the two. OptionalLocal lets a face that fails to load fall back instead of failing the
 * text.
 */
internal val FontFamilyRoboto = FontFamily(
    Font(R.font.roboto_regular, weight = FontWeight.Normal, loadingStrategy = FontLoadingStrategy.OptionalLocal),
    Font(R.font.roboto_bold, weight = FontWeight.Bold, loadingStrategy = FontLoadingStrategy.OptionalLocal),
)

/**
 * The line height is about 1.47 times the size (50 / 34), which leaves more room than the smaller
 * display styles.
 */
internal val Display1 = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontSize = 34.sp,
    lineHeight = 50.sp,
    letterSpacing = 0.sp,
)

/**
 * The ratio here is 43.2 / 28, about 1.54.
 */
internal val Display2 = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontSize = 28.sp,
    lineHeight = 43.2.sp,
    letterSpacing = 0.sp,
)

/**
 * The ratio here is 33.6 / 24, exactly 1.4.
 */
internal val Display3 = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontSize = 24.sp,
    lineHeight = 33.6.sp,
    letterSpacing = 0.sp,
)

internal val Display4 = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontSize = 20.sp,
    lineHeight = 26.sp,
    letterSpacing = 0.sp,
)

internal val Headline1 = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontSize = 16.sp,
    lineHeight = 26.sp,
    letterSpacing = 0.sp,
)

internal val Headline2 = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontSize = 14.sp,
    lineHeight = 20.8.sp,
    letterSpacing = 0.sp,
)

/**
 * This style shares the 20.8sp line height with Headline2 despite being 2sp smaller, giving a
 * ratio of about 1.73.
 */
internal val SubheadM3 = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontSize = 12.sp,
    lineHeight = 20.8.sp,
    letterSpacing = 0.sp,
)

internal val Body1 = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 16.sp,
    lineHeight = 24.sp,
    letterSpacing = 0.sp,
)

internal val Body1Bold = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontSize = 16.sp,
    lineHeight = 24.sp,
    letterSpacing = 0.sp,
)

internal val Body2 = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 14.sp,
    lineHeight = 20.sp,
    letterSpacing = 0.sp,
)

internal val Body2Bold = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontSize = 14.sp,
    lineHeight = 20.sp,
    letterSpacing = 0.sp,
)

/**
 * These values match Body2Bold exactly, so changing one does not change the other.
 */
internal val Callout = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontSize = 14.sp,
    lineHeight = 20.sp,
    letterSpacing = 0.sp,
)

internal val Caption = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 11.sp,
    lineHeight = 16.sp,
    letterSpacing = 0.sp,
)

internal val CaptionBold = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Normal,
    fontSize = 11.sp,
    lineHeight = 16.sp,
    letterSpacing = 0.sp,
)

/**
 * This is the same size as SubheadM3, but normal weight and with a 20sp line height.
 */
internal val SmallM3 = TextStyle(
    fontFamily = FontFamilyRoboto,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    fontSize = 12.sp,
    lineHeight = 20.sp,
    letterSpacing = 0.sp,
)
