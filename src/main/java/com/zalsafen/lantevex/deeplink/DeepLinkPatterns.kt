/*
 * Classifies a URL as a listing page or an area-map page by matching its final path segment
 * against localized names, returning "listado", "por-zonas" or an empty string.
 */
package com.zalsafen.lantevex.deeplink

import java.util.regex.Pattern

class DeepLinkPatterns {

    /**
     * Compiled once on first use; the optional slash and digits accept /listado, /listado/ and
     * /listado/3.
     */
    private val patternList: Pattern by lazy {
        Pattern
            .compile(
                "(.*)/(listado|llistat|list|auflisten|l)(/)?(\\d+)?$"
            )
    }

    private val patternListPhoto: Pattern by lazy {
        Pattern.compile(
            "(.*)/(listado-por-foto|llistat-per-foto|list-by-photo|auflisten-von-foto|l)(/)?(\\d+)?$"
        )
    }
    private val patternMap: Pattern by lazy {
        Pattern
            .compile("(.*)/(por-zonas|per-zones|by-area|nach-zone)(/)?$")
    }

    fun detectActivityResult(url: String): String {
        // The query is dropped first because the patterns anchor at the end with $; for example
        // ".../list/12?x=1" becomes ".../list/12" and matches.
        val cleanUrl = url.substringBefore('?')
        return when {
            isGrid(cleanUrl) -> "listado"
            isMap(cleanUrl) -> "por-zonas"
            else -> ""
        }
    }

    private fun isGrid(url: String) =
        patternList.matcher(url).find() || patternListPhoto.matcher(url).find()

    private fun isMap(url: String) = patternMap.matcher(url).find()

    companion object
}
