/*
 * Declares a navigable that also receives a referrer, plus a Bundle helper for notification types.
 */
package com.fenlelia.lantevex.home.navigation

import android.content.Intent
import android.os.Bundle
import com.zalsafen.lantevex.notifications.domain.model.NotificationType

interface ReferralNavigate : Navigable {

    /**
     * A missing key reads as -1 before mapping.
     */
    val Bundle.notificationType: NotificationType
        get() = NotificationType.fromRequestCode(getInt("NotificationType", -1))

    fun navigateTo(intent: Intent, referrer: String?)
}
