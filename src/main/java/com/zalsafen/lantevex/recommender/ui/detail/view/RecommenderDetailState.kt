/*
 * The content the detail screen shows once loading succeeds, wrapping a property detail model.
 */
package com.zalsafen.lantevex.recommender.ui.detail.view

import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel

sealed class RecommenderDetailState {

    data class Success(
        val propertyDetailViewModel: PropertyDetailViewModel
    ) : RecommenderDetailState()
}
