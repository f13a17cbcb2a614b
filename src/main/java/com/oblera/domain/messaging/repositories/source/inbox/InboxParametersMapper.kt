/*
 * Turns inbox paging options into a string map. The nullable overload wraps each argument in
 * Optional and forwards it to the Optional overload, which builds the map.
 */
package com.oblera.domain.messaging.repositories.source.inbox

import com.oblera.domain.messaging.base.Optional

import java.util.HashMap

class InboxParametersMapper {

    fun apply(
        pageHash: String? = null,
        next: Boolean? = null,
        reverse: Boolean,
        inclusive: Boolean,
    ): Map<String, String> {
        return apply(
            pageHash = pageHash?.let { Optional.of(it) } ?: Optional.empty(),
            next = next?.let { Optional.of(it) } ?: Optional.empty(),
            reverse = reverse,
            inclusive = inclusive,
        )
    }

    fun apply(
        pageHash: Optional<String>,
        next: Optional<Boolean>,
        reverse: Boolean,
        inclusive: Boolean,
    ): Map<String, String> {
        return HashMap<String, String>().apply {
            this["reverse"] = reverse.toString()
            this["inclusive"] = inclusive.toString()
            // Paging keys are added as a pair or not at all. For example, pageHash "a1" with next
            // absent gives a map holding only reverse and inclusive.
            if (pageHash.isPresent && next.isPresent) {
                this["next"] = next.get().toString()
                this["pageHash"] = pageHash.get()
            }
        }
    }
}
