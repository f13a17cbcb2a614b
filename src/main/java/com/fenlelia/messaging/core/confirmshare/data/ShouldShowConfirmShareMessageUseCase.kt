/*
 * Decides whether to show a confirm-share message for a conversation. An enabled flag, a category
 * filter and a not-already-shown check must all pass first. Then the text is scanned for a phone
 * number, and only a match defers the final answer to IsConfirmShareMessageEnabledUseCase. Each
 * detected number is also tracked as an experiment event keyed by the user id.
 */
package com.fenlelia.messaging.core.confirmshare.data

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import java.util.concurrent.CancellationException

class ShouldShowConfirmShareMessageUseCase(
    private val getUserIdUseCase: GetUserIdUseCase,
    private val activeConfirmShareMessage: Boolean,
    private val confirmShareMessageDatasource: ConfirmShareMessageDatasource,
    private val validCategoryIds: List<String>,
    private val isConfirmShareMessageEnabledUseCase: IsConfirmShareMessageEnabledUseCase,
    private val experimentsRepository: ExperimentsRepository,
) {

    /**
     * A match must start at the text start or after a non-digit and whitespace, and end at the
     * text end or before whitespace and a non-digit.
     */
    private val phoneNumberRegex =
        Regex("(\\D\\s|^)((\\+|00)?3\\s*?[0-9]{1}|351|0[8496]{1}|6|7|9)(\\s*?\\d\\D?){7,13}(\\s\\D|$)")

    private suspend fun containsPhoneNumber(text: String, request: ConversationRequest): Boolean {
        // A failed user id lookup counts as no match; cancellation is still propagated
        val userId = try {
            Result.success(getUserIdUseCase())
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }.getOrNull() ?: return false

        val containsPhoneNumber = phoneNumberRegex.containsMatchIn(text)
        if (containsPhoneNumber) {
            // Tracking happens before the enabled check, so detections are recorded even when the
            // message ends up hidden.
            experimentsRepository.track(
                "senza_paura_phone_number_detected",
                ConfirmShareMessageExperimentKeys.buildEntityId(userId, request),
                userId,
            )
        }

        return containsPhoneNumber
    }

    suspend fun execute(
        text: String,
        request: ConversationRequest,
        itemCategoryIds: List<String>,
    ): Boolean {
        // These checks short-circuit in order, so the datasource is queried only after the flag
        // and the category both pass.
        return if (activeConfirmShareMessage &&
            hasValidCategory(itemCategoryIds) &&
            !confirmShareMessageDatasource.isShown(request)
        ) {
            if (containsPhoneNumber(text, request)) {
                isConfirmShareMessageEnabledUseCase.execute(request)
            } else {
                false
            }
        } else {
            false
        }
    }

    private fun hasValidCategory(categoryIds: List<String>): Boolean =
        if (validCategoryIds.isEmpty()) {
            true
        } else {
            // With a non-empty allow-list, one shared id is enough. For example, allow-list [a]
            // and item [b, a] pass, but an item with [] fails.
            when {
                categoryIds.isEmpty() -> false
                categoryIds.any { validCategoryIds.contains(it) } -> true
                else -> false
            }
        }
}
