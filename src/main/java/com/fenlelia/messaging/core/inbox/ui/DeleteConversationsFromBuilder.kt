/*
 * Calls from(1) on the given tracking event builder and hands back whatever that call returns.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder

internal object DeleteConversationsFromBuilder {

    operator fun invoke(event: MessagingBaseEventBuilder): MessagingBaseEventBuilder {
        return event.from(1)
    }
}
