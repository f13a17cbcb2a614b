package com.fenlelia.messaging.core.integration.data

import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationContextApiResult
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction
import com.fenlelia.messaging.core.integration.data.model.IntegrationContext

/**
 * The integrations still going on in a conversation (the server's contexts that are not
 * completed), each with the actions it offers. A context without a name is left out.
 */
class IntegrationContextApiMapper {
    fun apply(apiResults: List<IntegrationContextApiResult>?): List<IntegrationContext> =
        apiResults.orEmpty()
            .filter { it.isNotCompleted() }
            .mapNotNull { context ->
                val name = context.integrationName ?: return@mapNotNull null
                IntegrationContext(
                    integrationName = name,
                    integrationActionList = context.actionApiResults.map { action ->
                        IntegrationAction(
                            label = action.label,
                            hRef = action.href,
                            integrationName = name,
                            extraInfo = action.extraInfo
                        )
                    }
                )
            }
}
