/*
 * Models the two kinds of received push: a demands alert carrying its domain data and display
 * model, or a raw Firebase message meant for Braze.
 */
package com.fenlelia.lantevex.alerts.presentation.push

import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.presentation.push.model.AlertsPushViewModel
import com.google.firebase.messaging.RemoteMessage

sealed class AlertPushState {

    data class AlertPush(
        val demandsPushDomainModel: DemandsPushDomainModel,
        val alertsPushViewModel: AlertsPushViewModel,
    ) : AlertPushState()

    data class BrazePush(
        val remoteMessage: RemoteMessage
    ) : AlertPushState()
}
