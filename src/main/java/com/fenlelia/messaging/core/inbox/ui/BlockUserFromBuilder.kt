/*
 * Applies from(1) to the given tracking event builder and returns the builder that call yields.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder

internal object BlockUserFromBuilder {

    operator fun invoke(eventBuilder: MessagingBaseEventBuilder): MessagingBaseEventBuilder {
        return eventBuilder.from(1)
    }
}
