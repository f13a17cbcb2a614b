/*
 * Request body for the session-token POST, carrying only the user id.
 */
package com.fenlelia.lantevex.messaging.data.model

data class SessionTokenBody(val userId: String)
