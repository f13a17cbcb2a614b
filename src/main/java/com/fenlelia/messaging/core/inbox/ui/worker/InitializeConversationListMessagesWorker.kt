package com.fenlelia.messaging.core.inbox.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenlelia.messaging.core.common.ui.MessagingUI

/**
 * Runs [InitializeConversationListMessages] in the background when the inbox starts; any error
 * ends as failure, never retry.
 */
class InitializeConversationListMessagesWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result =
        MessagingUI.objectLocator.provideInitializeConversationListMessages()
            .execute()
            .fold(onSuccess = { Result.success() }, onFailure = { Result.failure() })
}
