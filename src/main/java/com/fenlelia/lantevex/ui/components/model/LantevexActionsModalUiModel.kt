/*
 * Holds the list of action rows for an actions modal, kept in the order given.
 */
package com.fenlelia.lantevex.ui.components.model

data class LantevexActionsModalUiModel(
    val actions: List<LantevexActionRowUiModel>
)
