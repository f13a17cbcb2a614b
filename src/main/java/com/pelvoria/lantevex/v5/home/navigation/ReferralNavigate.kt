/*
 * Navigation contract that takes an extra string value, with a shared helper that reads a
 * notification type from a bundle.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Intent
import android.os.Bundle

import com.zalsafen.lantevex.notifications.domain.model.NotificationType

interface ReferralNavigate : Navigable {

    fun navigateTo(intent: Intent, value: String)

    /**
     * A missing "NotificationType" int falls back to -1 before fromRequestCode maps it.
     */
    fun Bundle.getNotificationType(): NotificationType = NotificationType.fromRequestCode(
        getInt(
            "NotificationType",
            -1
        )
    )

}
