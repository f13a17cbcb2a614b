/*
 * Wraps either an integration action or an integration provider as one list entry and supplies the
 * Diff checks used to compare old and new lists. Both checks are decided by the new item: if it
 * has an action, that action's own comparison against the old item's action decides, otherwise its
 * provider's does. A new item with neither is never the same as anything.
 */
package com.fenlelia.messaging.core.conversation.ui

import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

data class IntegrationItem(
    val integrationAction: IntegrationAction? = null,
    val integrationProvider: IntegrationProvider? = null
) : Diff<IntegrationItem> {
    /**
     * The old item's action or provider may be null here, for example when an action replaces a
     * provider, and the model's own comparison has to handle that case.
     */
    override fun areItemsTheSame(newItem: IntegrationItem): Boolean {
        return when {
            newItem.integrationAction != null -> {
                newItem.integrationAction.areItemsTheSame(this.integrationAction)
            }
            newItem.integrationProvider != null -> {
                newItem.integrationProvider.areItemsTheSame(this.integrationProvider)
            }
            else -> false
        }
    }

    /**
     * Follows the same branching as areItemsTheSame, so an action always takes precedence over a
     * provider.
     */
    override fun areContentsTheSame(newItem: IntegrationItem): Boolean {
        return when {
            newItem.integrationAction != null -> {
                newItem.integrationAction.areContentsTheSame(this.integrationAction)
            }
            newItem.integrationProvider != null -> {
                newItem.integrationProvider.areContentsTheSame(this.integrationProvider)
            }
            else -> {
                false
            }
        }
    }

    fun hasIntegrationAction(): Boolean {
        return integrationAction.isNotNull()
    }

    fun hasIntegrationProvider(): Boolean {
        return integrationProvider.isNotNull()
    }
}
