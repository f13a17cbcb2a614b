/*
 * Models a description entry with an optional translate button whose sealed Translation holds
 * either the original text alone, or a language code with a translation.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailItemDescriptionViewModel(
    val description: String,
    val translateButton: TranslateButton?
) : DetailItemViewModel() {
    data class TranslateButton(val text: String, val translation: Translation) {
        /**
         * Sealed, so a when over Translation can cover Original and WithLanguageCode without an
         * else branch.
         */
        sealed interface Translation {
            data class Original(val originalDescription: String) : Translation
            /**
             * translatedDescription may be null even when a language code is set.
             */
            data class WithLanguageCode(
                val languageCode: String,
                val originalDescription: String,
                val translatedDescription: String?
            ) : Translation
        }
    }
}
