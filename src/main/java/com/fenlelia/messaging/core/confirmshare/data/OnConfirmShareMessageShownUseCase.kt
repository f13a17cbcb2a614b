package com.fenlelia.messaging.core.confirmshare.data

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/**
 * The confirmation is on screen: it is not shown again in this conversation.
 */
class OnConfirmShareMessageShownUseCase(
    private val confirmShareMessageDatasource: ConfirmShareMessageDatasource,
    private val trackerManager: TrackerManager,
) {
    fun execute(request: ConversationRequest) {
        confirmShareMessageDatasource.markAsShown(request)
    }
}
