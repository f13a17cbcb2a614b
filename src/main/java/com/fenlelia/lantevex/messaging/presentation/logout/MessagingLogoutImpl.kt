/*
 * Passes the messaging bridge's logout call straight through to the core Logout use case, adding
 * no other work.
 */
package com.fenlelia.lantevex.messaging.presentation.logout

import com.fenlelia.lantevex.messaging.bridge.MessagingLogout
import com.fenlelia.messaging.core.common.data.usecase.Logout
import com.fenlelia.realestate.core.OpenClassOnDebug

@OpenClassOnDebug
class MessagingLogoutImpl(private val messagingLogout: Logout) : MessagingLogout {
    override fun logout(userId: String) {
        messagingLogout.logout(userId)
    }
}
