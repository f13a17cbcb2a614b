/*
 * Builds the tracking event for a prompt searched in AI search, sending the caller's transaction,
 * property type and prompt text alongside fixed page type and label.
 */
package com.zalsafen.lantevex.tracking.model.aisearch

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

class AISearchPromptSearch(
    transaction: String,
    propertyType: String,
    prompt: String
) : Event(
    NAME,
    *arrayOf(
        "page_type" to PageType.AI_SEARCH.toString(),
        "label" to "AI_prompt",
        "transaction" to transaction,
        "property" to propertyType,
        PROMPT to prompt
    ),
    version = 2
) {
    companion object {
        private const val NAME = "AI Prompt Search"
        /**
         * The prompt text is reported under the key "configuration", not "prompt".
         */
        private const val PROMPT = "configuration"
    }
}
