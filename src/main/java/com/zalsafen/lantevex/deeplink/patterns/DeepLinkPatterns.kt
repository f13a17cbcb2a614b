/*
 * Classifies a URL path into one of three result keys using regular expressions, or returns an
 * empty string when none match. Each pattern compiles lazily on first use.
 */
package com.zalsafen.lantevex.deepLink.patterns

import java.util.regex.Pattern

import kotlin.text.substringBefore

class DeepLinkPatterns {

    /**
     * The optional slash and digits let a page suffix match, for example "/list/3".
     */
    private val patternList: Pattern by lazy { Pattern.compile("(.*)/(listado|llistat|list|auflisten|l)(/)?(\\d+)?$") }
    private val patternListPhoto: Pattern by lazy { Pattern.compile("(.*)/(listado-por-foto|llistat-per-foto|list-by-photo|auflisten-von-foto|l)(/)?(\\d+)?$") }
    private val patternAlertEmail: Pattern by lazy { Pattern.compile("(.*)/(alertemail)(/)?$") }
    private val patternMap: Pattern by lazy { Pattern.compile("(.*)/(por-zonas|per-zones|by-area|nach-zone)(/)?$") }

    fun detectActivityResult(
        url: String
    ): String {
        // Dropping the query string keeps the end-of-path anchors working, so ".../por-zonas?x=1"
        // is checked as ".../por-zonas".
        val path = url.substringBefore('?')

        // Checks run in order and the first match wins, so both list patterns yield "listado"
        // before the map and alert checks run.
        return when {
            isGrid(path) -> "listado"
            isMap(path) -> "por-zonas"
            isDemandGrid(path) -> "alertemail"
            else -> ""
        }
    }

    private fun isGrid(text: String): Boolean =
        patternList.matcher(text).find()
                ||
                patternListPhoto.matcher(text).find()

    private fun isMap(text: String): Boolean =
        patternMap.matcher(text).find()

    private fun isDemandGrid(text: String): Boolean =
        patternAlertEmail.matcher(text).find()

    companion object
}
