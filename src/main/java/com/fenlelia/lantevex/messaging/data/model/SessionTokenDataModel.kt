/*
 * Session-token response, which Gson fills by matching the JSON key to the field name.
 */
package com.fenlelia.lantevex.messaging.data.model

data class SessionTokenDataModel(val sessionToken: String)
