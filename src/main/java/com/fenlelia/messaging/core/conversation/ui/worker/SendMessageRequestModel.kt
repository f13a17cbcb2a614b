/*
 * Holds a message to send and its tracking inputs. from defaults to -1, and subject and
 * extraTrackingData default to null.
 */
package com.fenlelia.messaging.core.conversation.ui.worker

import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

data class SendMessageRequestModel(
    val message: MessageModel,
    val from: Int = -1,
    val subject: String? = null,
    val extraTrackingData: ExtraTrackingData? = null
)
