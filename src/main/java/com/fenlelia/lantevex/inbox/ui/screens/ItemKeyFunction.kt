/*
 * Turns a key function of index and channel into a function of index alone by looking up
 * items[index].
 */
package com.fenlelia.lantevex.inbox.ui.screens

import io.getstream.chat.android.models.Channel

class ItemKeyFunction(
      private val key: (Int, Channel) -> Any,
      private val items: List<Channel>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
