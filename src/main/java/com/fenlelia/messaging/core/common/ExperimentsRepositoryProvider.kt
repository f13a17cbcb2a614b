/*
 * Acts as a function returning the experiments repository, and passes each invocation on to the
 * locator.
 */
package com.fenlelia.messaging.core.common

import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository

internal class ExperimentsRepositoryProvider(
    private val locator: MessagingObjectLocator
) : () -> ExperimentsRepository {
    override fun invoke() = locator.provideExperimentsRepository()
}
