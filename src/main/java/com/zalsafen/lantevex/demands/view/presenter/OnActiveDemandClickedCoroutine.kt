/*
 * Picks where tapping a demand leads, based on its new-match count. With 0 new matches, a filtered
 * property search opens, and its list type depends on whether the user is logged in. With 1, the
 * first match opens, and with any other count, the matched list opens.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.demands.view.model.DemandUiModel
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments

internal suspend fun DemandsPresenter.onActiveDemandClickedCoroutine(demandUiModel: DemandUiModel) {
        when (demandUiModel.newMatches) {
            0 -> {
                val isUserLogged = isUserLoggedUseCase.userIsLogged()
                // The comparison with true gives the same result as the plain Boolean.
                if (isUserLogged == true) {
                    doSearchWithDemandFilters(
                        demandUiModel,
                        PropertiesListArguments.ListType.Demands
                    )
                } else {
                    doSearchWithDemandFilters(
                        demandUiModel,
                        PropertiesListArguments.ListType.GuestDemands
                    )
                }
            }
            1 -> {
                showFirstMatch(demandUiModel)
            }
            else -> {
                showMatchList(demandUiModel)
            }
        }
}
