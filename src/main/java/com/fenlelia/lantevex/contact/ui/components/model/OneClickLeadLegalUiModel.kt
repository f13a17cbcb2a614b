/*
 * Carries two selection flags; as a plain class, instances compare by identity, not by content.
 */
package com.fenlelia.lantevex.contact.ui.components.model

class OneClickLeadLegalUiModel(
    val isLegalAdviceSelected: Boolean,
    val isCreateAlertSelected: Boolean
)
