/*
 * Stores the logged-in user's id and name in MessagingSessionProvider together with a value
 * computed by RequestEncryption over the id's bytes.
 */
package com.zalsafen.lantevex.init

import com.fenlelia.lantevex.data.signature.RequestEncryption
import com.zalsafen.lantevex.messaging.view.components.MessagingSessionProvider
import com.zalsafen.lantevex.user.domain.model.UserLogged

class MessagingUserInitialization(
    private val requestEncryptionApi: RequestEncryption
) {
    fun initUser(currentUserData: UserLogged) {
        val currentUserId = currentUserData.userId
        val userName = currentUserData.name

        // Kotlin's toByteArray uses UTF-8, so the same id always gives the same input bytes.
        val encryptedUserId = requestEncryptionApi.calculate(currentUserId.toByteArray())

        MessagingSessionProvider.setUser(
            currentUserId,
            userName,
            encryptedUserId
        )
    }
}
