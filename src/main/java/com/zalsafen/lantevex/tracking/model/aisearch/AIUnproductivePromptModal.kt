/*
 * Defines a parameterless tracking event for showing the unproductive-prompt modal in AI search,
 * identified by page_name rather than label.
 */
package com.zalsafen.lantevex.tracking.model.aisearch

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

class AIUnproductivePromptModal : Event(
    NAME,
    arrayOf(
        "page_type" to PageType.AI_SEARCH.toString(),
        "page_name" to "ai_unproductive_prompt",
    )
) {
    companion object {
        private const val NAME = "AI Unproductive Prompt Modal"
    }
}
