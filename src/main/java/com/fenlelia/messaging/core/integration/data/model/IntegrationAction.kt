/*
 * Describes one action link offered by an integration, with the checks a list differ uses to match
 * and compare actions.
 */
package com.fenlelia.messaging.core.integration.data.model

import com.fenlelia.messaging.core.common.ui.utils.Diff

data class IntegrationAction(
    val label: String?,
    val hRef: String?,
    val integrationName: String,
    val extraInfo: Map<String, String>?
) : Diff<IntegrationAction> {

    /**
     * Identity is the integration name alone, so two actions of one integration count as the same
     * item, and null never matches.
     */
    override fun areItemsTheSame(newItem: IntegrationAction?) =
        newItem != null && newItem.integrationName == integrationName

    /**
     * Compares all four fields, and extraInfo maps compare by their entries rather than by
     * instance.
     */
    override fun areContentsTheSame(newItem: IntegrationAction?): Boolean {
        return newItem != null &&
                newItem.label == label &&
                newItem.hRef == hRef &&
                newItem.integrationName == integrationName &&
                newItem.extraInfo == extraInfo
    }
}
