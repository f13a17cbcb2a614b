/*
 * Models where the current language came from: a saved choice, a supported device language, or a
 * device language code outside the supported set. Every case exposes both a language code and a
 * locale id.
 */
package com.zalsafen.lantevex.language.domain.model

sealed class LanguageDomainModel {

    abstract val languageCode: String
    abstract val localeId: String

    data class Saved(val lantevexLanguage: LantevexLanguage) : LanguageDomainModel() {
        override val languageCode: String
            get() = lantevexLanguage.getLanguageCode()
        override val localeId: String
            get() = lantevexLanguage.locale

    }

    data class FromDevice(
        val lantevexLanguage: LantevexLanguage
    ) : LanguageDomainModel() {
        override val languageCode: String
            get() = lantevexLanguage.getLanguageCode()
        override val localeId: String
            get() = lantevexLanguage.locale
    }

    data class UnknownFromDevice(
        override val languageCode: String
    ) : LanguageDomainModel() {
        /**
         * Turns a bare code into a region-qualified locale id; any unlisted code, e.g. "it", falls
         * back to "es-ES".
         */
        override val localeId: String
            get() = when (languageCode) {
                "es" -> "es-ES"
                "ca" -> "ca-ES"
                "en" -> "en-GB"
                "fr" -> "fr-FR"
                "de" -> "de-DE"
                else -> "es-ES"
            }
    }

    companion object
}
