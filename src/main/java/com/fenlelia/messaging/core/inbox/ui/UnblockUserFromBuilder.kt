/*
 * Calls from(1) on the given tracking event builder and returns the result, the same value the
 * other from builders pass.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder

internal object UnblockUserFromBuilder {

    operator fun invoke(eventBuilder: MessagingBaseEventBuilder): MessagingBaseEventBuilder {
        return eventBuilder.from(1)
    }
}
