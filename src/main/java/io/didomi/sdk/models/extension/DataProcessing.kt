package io.didomi.sdk.models.extension

import io.didomi.sdk.Purpose
import io.didomi.sdk.models.DataProcessing

/**
 * Get the translation key for the name
 */
internal val DataProcessing.translationKeyForName: String
    get() = "${this.translationKeyPrefix}_${this.id}_name".takeIf { this !is Purpose }
        ?: this.name

/**
 * Get the suggested translation key for the description
 */
internal val DataProcessing.translationKeyForDescription: String
    get() = "${this.translationKeyPrefix}_${this.id}_description"

/**
 * Get the suggested translation key for the legal description
 */
internal val DataProcessing.translationKeyForDescriptionLegal : String
    get() = "${this.translationKeyPrefix}_${this.id}_description_legal"
