/*
 * Contract for ending messaging for one user, identified by its id string.
 */
package com.fenlelia.lantevex.messaging.bridge

interface MessagingLogout {
    fun logout(userId: String)
}
