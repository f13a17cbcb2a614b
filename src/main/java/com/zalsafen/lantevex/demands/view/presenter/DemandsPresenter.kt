package com.zalsafen.lantevex.demands.view.presenter

import android.net.Uri

import com.zalsafen.lantevex.demands.view.model.DemandUiModel
import com.zalsafen.lantevex.matches.data.model.MatchedPropertiesDataModel

/**
 * Returns null when no demand's id equals the push's savedSearchId.
 */
private fun MatchedPropertiesDataModel.getDemandFromPush(demands: List<DemandUiModel>): DemandUiModel? {
    return demands.find { it.id == savedSearchId }
}

/**
 * Returns null when the uri has no "stc" parameter.
 */
private fun Uri.getStc(): String? {
    return getQueryParameter("stc")
}
