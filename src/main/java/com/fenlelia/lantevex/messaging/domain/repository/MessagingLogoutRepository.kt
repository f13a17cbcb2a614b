/*
 * Contract for ending the messaging session; callers suspend until it finishes.
 */
package com.fenlelia.lantevex.messaging.domain.repository

interface MessagingLogoutRepository {

    suspend fun logout()
}
