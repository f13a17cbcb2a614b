/*
 * Runs the conversation message initialization as a WorkManager RxWorker and turns its Single into
 * a work Result.
 */
package com.oblera.domain.messaging.ui.workers

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.oblera.domain.messaging.ui.MessagingUI

import io.reactivex.Single

class InitializeConversationListMessagesWorker internal constructor(
    context: Context,
    workerParameters: WorkerParameters,
    private val initializeConversationListMessages: InitializeConversationListMessages
) : RxWorker(
    context,
    workerParameters
) {

    /**
     * Matches the (Context, WorkerParameters) signature that WorkManager's default factory
     * instantiates, and takes the use case from the locator.
     */
    constructor(
        context: Context,
        workerParameters: WorkerParameters
    ) : this(
        context,
        workerParameters,
        MessagingUI.objectLocator.provideInitializeConversationListMessages()
    )

    /**
     * Any emitted value, false included, counts as success; only an error yields failure.
     */
    override fun createWork(): Single<Result> =
        initializeConversationListMessages
            .execute()
            .map { Result.success() }
            .onErrorReturn { Result.failure() }
}
