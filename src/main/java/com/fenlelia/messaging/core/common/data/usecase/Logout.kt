/*
 * Contract for ending messaging for the user with the given id.
 */
package com.fenlelia.messaging.core.common.data.usecase

interface Logout {
    fun logout(userId: String)
}
