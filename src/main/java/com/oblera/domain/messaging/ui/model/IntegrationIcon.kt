package com.oblera.domain.messaging.ui.model

import androidx.annotation.DrawableRes

/**
 * Pairs an integration name with the drawable resource shown for it.
 */
data class IntegrationIcon(val integrationName: String, @DrawableRes val integrationIcon: Int)
