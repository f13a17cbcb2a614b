/*
 * Sealed screen states for the demands list, letting a renderer switch exhaustively between
 * loading, signed-in alerts, guest alerts and a login wall.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.viewmodel

import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.MyDemandsUiModel

/**
 * Every state exposes a nullable title; LoginWall always passes null.
 */
sealed class DemandsUiState(open val title: String?) {
    data class Loading(
        override val title: String?
    ) : DemandsUiState(title)

    data class LoggedAlerts(
        override val title: String?,
        val alerts: List<MyDemandsUiModel>,
        val banner: DemandBannerUiState? = null,
        val isNotificationPermissionModalVisible: Boolean = false
    ) : DemandsUiState(title)

    /**
     * Guests see active demands and disabled demands as separate lists of different model types.
     */
    data class GuestAlerts(
        override val title: String?,
        val active: List<MyDemandsUiModel>,
        val disabled: List<DemandUiModel>,
        val isNotificationPermissionModalVisible: Boolean = false
    ) : DemandsUiState(title)

    data class LoginWall(
        val feedback: DemandFeedbackUiState? = null
    ) : DemandsUiState(null)
}
