/*
 * Contract for setting up messaging: a plain init plus a suspending login for a logged user.
 */
package com.fenlelia.lantevex.messaging.bridge

import com.fenlelia.lantevex.user.domain.UserLogged

interface InitializeAppMessaging {
    fun init()
    suspend fun login(userLogged: UserLogged)
}
