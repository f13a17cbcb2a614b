/*
 * Describes what the ad confirmation screen shows: either a loading state, or the property card
 * together with an optional status banner.
 */
package com.zalsafen.lantevex.myproperties.view.adconfirmation

import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesListHintUiModel

internal sealed class AdInsertionConfirmationState {
    /**
     * bannerMessage is null when the property's status has no matching hint.
     */
    internal data class RenderData(
        val myPropertyUiModel: MyPropertyUiModel,
        val bannerMessage : PropertiesListHintUiModel?,
    ) : AdInsertionConfirmationState()

    internal data object ShowLoading : AdInsertionConfirmationState()
}
