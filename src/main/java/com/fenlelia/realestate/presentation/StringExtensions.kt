/*
 * Text helpers for stripping accents, removing HTML tags and detecting zero-euro prices.
 */
package com.fenlelia.realestate.presentation

import java.text.Normalizer

private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

fun CharSequence.unaccent(): String {
    // NFD splits é into e plus a combining mark, which the regex then removes.
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    return REGEX_UNACCENT.replace(temp, "")
}

fun String.clearHtml(): String = replace("<[^<>]*>".toRegex(), "")

fun String?.isPriceZeroEuro(): Boolean {
    // Matches "0 €" or "0€" at a word boundary, so "Price: 0 €" matches but "10 €" does not.
    val zeroEuroRegex = """\b0\s?€""".toRegex(RegexOption.IGNORE_CASE)
    if (isNullOrEmpty()) return false

    return zeroEuroRegex.containsMatchIn(this)
}
