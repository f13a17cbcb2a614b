/*
 * Wraps one of three optional models, an integration action, an integration provider or a message
 * template, as a single row for the input action list. The diff checks compare whichever model the
 * other item holds, and the has helpers let the adapter pick a view type.
 */
package com.oblera.domain.messaging.ui.conversation

import com.oblera.domain.messaging.model.IntegrationAction
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.model.MessageTemplate
import com.oblera.domain.messaging.ui.utils.Diff
import com.oblera.domain.messaging.utils.isNotNull

internal data class InputActionItem(
    val integrationAction: IntegrationAction? = null,
    val integrationProvider: IntegrationProvider? = null,
    val messageTemplate: MessageTemplate? = null
): Diff<InputActionItem> {
    /**
     * Looks at the other item's fields in the order action, provider, template and compares the
     * first non-null one with the same field here, which may itself be null. A null item, or one
     * with all fields null, gives false, so two empty items never match.
     */
    override fun areItemsTheSame(item: InputActionItem?) =
        when {
            item?.integrationAction != null -> item.integrationAction.areItemsTheSame(integrationAction)
            item?.integrationProvider != null -> item.integrationProvider.areItemsTheSame(integrationProvider)
            item?.messageTemplate != null -> item.messageTemplate.areItemsTheSame(messageTemplate)
            else -> false
        }

    /**
     * Uses the same field order as areItemsTheSame, and a null or empty item likewise gives false.
     */
    override fun areContentsTheSame(item: InputActionItem?) =
        when {
            item?.integrationAction != null -> item.integrationAction.areContentsTheSame(integrationAction)
            item?.integrationProvider != null -> item.integrationProvider.areContentsTheSame(integrationProvider)
            item?.messageTemplate != null -> item.messageTemplate.areContentsTheSame(messageTemplate)
            else -> false
        }

    fun hasIntegrationAction() = integrationAction.isNotNull()

    fun hasIntegrationProvider() = integrationProvider.isNotNull()

    fun hasMessageTemplate() = messageTemplate.isNotNull()
}
