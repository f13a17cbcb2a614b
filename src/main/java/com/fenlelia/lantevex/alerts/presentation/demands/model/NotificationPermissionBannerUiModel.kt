/*
 * A single stateless instance that stands for the notification permission banner as one
 * MyDemandsUiModel item.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.model

data object NotificationPermissionBannerUiModel : MyDemandsUiModel()
