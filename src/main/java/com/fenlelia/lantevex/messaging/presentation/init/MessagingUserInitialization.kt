package com.fenlelia.lantevex.messaging.presentation.init

import com.fenlelia.lantevex.data.signature.RequestEncryption
import com.fenlelia.lantevex.messaging.presentation.components.MessagingSessionProvider
import com.fenlelia.lantevex.user.domain.UserLogged

/**
 * Gives the messaging session the logged user: the id, the name and the id encrypted as the
 * session token.
 */
class MessagingUserInitialization(
    private val encryption: RequestEncryption
) {
    fun initUser(currentUserData: UserLogged) {
        val currentUserId = currentUserData.userId
        MessagingSessionProvider.setUser(
            currentUserId,
            currentUserData.name,
            encryption.calculate(currentUserId.toByteArray())
        )
    }
}
