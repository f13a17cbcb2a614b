package com.fenlelia.messaging.core.inbox.data.datasource

/**
 * The query of a page of the conversation list: its order, whether the page hash's own
 * conversation is included, and (when both are given) the page hash and the direction from it.
 */
class InboxParametersMapper {
    fun apply(
        pageHash: String? = null,
        next: Boolean? = null,
        reverse: Boolean,
        inclusive: Boolean,
    ): Map<String, String> = HashMap<String, String>().apply {
        this["reverse"] = reverse.toString()
        this["inclusive"] = inclusive.toString()
        if (pageHash != null && next != null) {
            this["next"] = next.toString()
            this["pageHash"] = pageHash
        }
    }
}
