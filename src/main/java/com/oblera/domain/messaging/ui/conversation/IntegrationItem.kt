/*
 * Wraps an integration action or provider as one list row and supplies the diff checks used when
 * the list updates.
 */
package com.oblera.domain.messaging.ui.conversation

import com.oblera.domain.messaging.model.IntegrationAction
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.utils.Diff
import com.oblera.domain.messaging.utils.isNotNull

data class IntegrationItem(
  val integrationAction: IntegrationAction? = null,
  val integrationProvider: IntegrationProvider? = null
) : Diff<IntegrationItem> {
  /**
   * The new item's action decides when it has one, and otherwise its provider does. A null new
   * item, or one with neither field set, gives false.
   */
  override fun areItemsTheSame(newItem: IntegrationItem?) =
    newItem?.integrationAction?.areItemsTheSame(integrationAction) ?: newItem?.integrationProvider?.areItemsTheSame(
        integrationProvider
    ) ?: false

  override fun areContentsTheSame(newItem: IntegrationItem?) =
    newItem?.integrationAction?.areContentsTheSame(integrationAction) ?: newItem?.integrationProvider?.areContentsTheSame(
        integrationProvider
    ) ?: false

  fun hasIntegrationAction() = integrationAction.isNotNull()

  fun hasIntegrationProvider() = integrationProvider.isNotNull()
}
