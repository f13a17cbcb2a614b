/*
 * Draws one match as an AYCE property card, using the activity's presenter to map it to card
 * models. A favorite flag is seeded once from that mapping and kept in remembered state. Card taps
 * are routed to the presenter, and favorite taps go to the activity's favorite view model.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.fenlelia.lantevex.properties.ui.components.LantevexAYCECard
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

@Composable
internal fun LazyItemScope.MatchItemContent(
    match: PropertyEntryViewModel,
    activity: DemandMatchesListActivity,
    index: Int
) {
    //TODO Avoid the duplicated mapper
    val model = match as ItemPresentationModel.Property

    val initialIsFavorite = remember(model) {
        activity.presenter.mapToPropertyCardUiModel(model)
    }
    // The state is keyed on the remembered first mapping, so it resets only when the model changes
    // and not on every recomposition.
    val isFavorite = remember(initialIsFavorite) {
        mutableStateOf(initialIsFavorite.propertyCardAYCEUiModel.isFavorite)
    }

    // Unlike the remembered mapping above, this one runs again on every recomposition.
    val propertyUiModel = activity.presenter.mapToPropertyCardUiModel(model)

    val onFavoriteChanged = remember(activity, model) {
        { value: Boolean ->
            activity.presenter.onPropertyClick(model.propertyKey)
        }
    }

    val onFavoriteClick = remember(activity, model) {
        { ->
            activity.favoriteIconViewModel.onClickFavorite(
                activity.presenter.mapToPropertyCardUiModel(
                    model
                ).favoriteIconPresentationModel
            )
        }
    }

    LantevexAYCECard(
        it = propertyUiModel.propertyCardAYCEUiModel,
        isFavorite = isFavorite,
        bottomStartSlot = {
            CardSlotOne(
                match = match,
                activity = activity
            )
        },
        bottomEndSlot = {
            CardSlotTwo(
                match = match,
                index = index,
                activity = activity
            )
        },
        onFavoriteChanged = onFavoriteChanged,
        onClickFavorite = onFavoriteClick
    )
}
