/*
 * A sealed set of argument shapes; a when over them must handle every case, and each case carries
 * only the inputs its source supplies.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.model

import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.presentation.push.model.AlertsPushViewModel

sealed class DemandsArguments {
    data class FromNotification(
        val uri: String,
        val demandsPushDomainModel: DemandsPushDomainModel,
        val referrer: String?,
        val stc: String?,
        val alertsPushViewModel: AlertsPushViewModel,
    ) : DemandsArguments()

    /**
     * Carries the same uri, push model and referrer as FromNotification, but no stc or
     * AlertsPushViewModel.
     */
    data class FromBrazeNotification(
        val uri: String,
        val demandsPushDomainModel: DemandsPushDomainModel,
        val referrer: String?,
    ) : DemandsArguments()

    /**
     * Only uri and referrer are required; deepLinkId falls back to null and extras to an empty
     * map.
     */
    data class FromDeeplink(
        val uri: String,
        val referrer: String?,
        val deepLinkId: String? = null,
        val extras: Map<String, String> = emptyMap(),
    ) : DemandsArguments()

    data object Default : DemandsArguments()
}
