/*
 * Gives the properties screen an impression callback that drops every impression.
 */
package com.fenlelia.lantevex.properties.presentation

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

/**
 * The type fits trackers over item presentation models.
 */
internal val PropertiesScreenImpressionHandler: (ItemImpression<ItemPresentationModel>) -> Unit = { _ ->
    // Single impressions need no handling here
}
