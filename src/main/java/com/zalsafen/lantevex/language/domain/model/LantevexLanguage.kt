/*
 * Lists the supported languages with a numeric id, locale id and display title, and converts
 * between them and java.util.Locale.
 */
package com.zalsafen.lantevex.language.domain.model

import java.util.Locale

enum class LantevexLanguage(val id: Int, val locale: String, val title: String) {
    CATALAN(1, "ca-ES", "Català"),
    SPANISH(2, "es-ES", "Español"),
    ENGLISH(3, "en-GB", "English"),
    FRENCH(11, "fr-FR", "Français"),
    GERMAN(12, "de-DE", "Deutsch");

    /**
     * Keeps the part before the first hyphen, e.g. "en-GB" gives "en".
     */
    fun getLanguageCode() = locale.split("-").first()

    fun toLocale(): Locale =
        when (this) {
            CATALAN -> Locale("ca", "ES")
            SPANISH -> Locale("es", "ES")
            ENGLISH -> Locale("en", "GB")
            FRENCH -> Locale("fr", "FR")
            GERMAN -> Locale("de", "DE")
        }

    companion object {
        fun from(languageId: Int) = entries.find { it.id == languageId }

        /**
         * Throws NoSuchElementException when no title matches, while the other lookups return
         * null.
         */
        fun from(title: String): LantevexLanguage = entries.first { it.title == title }

        fun from(locale: Locale): LantevexLanguage? {
            val lang = locale.language
            // Uppercasing lets Locale("en", "gb") build "en-GB" and match ENGLISH.
            val country = locale.country.uppercase()
            val fullLocale = "$lang-$country"
            return entries.find { it.locale == fullLocale }
        }
    }
}
