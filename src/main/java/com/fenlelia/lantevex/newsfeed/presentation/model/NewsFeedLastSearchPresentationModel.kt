/*
 * Pairs a last-search card's UI model with the filter it was built from.
 */
package com.fenlelia.lantevex.newsfeed.presentation.model

import com.fenlelia.lantevex.newsfeed.ui.components.model.NewsFeedSearchUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

data class NewsFeedLastSearchPresentationModel(
    val uiModel: NewsFeedSearchUiModel,
    val filterDomainModel: FilterDomainModel
)
