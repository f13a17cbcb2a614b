/*
 * Contract for the view that handles incoming pushes. show takes the context and saved-searches
 * payload and starts handling them. The other two methods render each kind of push.
 * showNotification suspends, so it must be called from a coroutine.
 */
package com.fenlelia.lantevex.alerts.presentation.push

import android.content.Context
import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.presentation.push.model.AlertsPushViewModel
import com.google.firebase.messaging.RemoteMessage
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.demands.model.SavedSearchesPushData

interface AlertsPushView : BasePresenter.View {
    fun show(
        context: Context,
        savedSearchesPushData: SavedSearchesPushData,
    )

    fun showBrazeNotification(
        remoteMessage: RemoteMessage
    )

    /**
     * Receives both the domain model and its display model, because the notification needs fields
     * from each.
     */
    suspend fun showNotification(
        alertsPush: DemandsPushDomainModel,
        alertsPushViewModel: AlertsPushViewModel,
    )
}
