package com.fenlelia.messaging.core.notification.ui

/**
 * The name the notifications give the current user (the host app supplies it); null without one.
 */
fun interface UserNameProvider {
    fun provideUserName(): String?
}
