/*
 * Keeps only the API integration contexts that are not completed and have an integration name, and
 * turns each into an IntegrationContext with its actions. A null list gives an empty result.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.model.IntegrationAction
import com.oblera.domain.messaging.model.IntegrationContext
import com.oblera.domain.messaging.repositories.model.api.IntegrationContextApiResult
import com.oblera.domain.messaging.utils.isNotNull

class IntegrationContextApiMapper {
    fun apply(apiList: List<IntegrationContextApiResult>?): List<IntegrationContext> =
            apiList?.filter { it.isNotCompleted && it.integrationName.isNotNull() }
                    ?.map { context ->
                        IntegrationContext(context.integrationName,
                                if (context.actionApiResults.isNotEmpty())
                                    context.actionApiResults.map {
                                        // Each action also carries its parent context's
                                        // integration name. A context with no actions gets an
                                        // empty ArrayList.
                                        IntegrationAction(it.label, it.href, context.integrationName, it.extraInfo)
                                    }
                                else
                                    ArrayList())
                    }
                    .orEmpty()
}
