package com.fenlelia.lantevex.inbox.ui.screens

import io.getstream.chat.android.models.Channel

class ItemContentTypeFunction(
    private val items: List<Channel>
) : Function1<Int, Any?> {
    // All items share the same (null) content type.
    override fun invoke(index: Int): Any? {
        // Indexing stays so an out-of-range index still throws, even though the channel itself is
        // unused.
        items[index]
        return null
    }
}
