package com.oblera.android.gigyasdk

/**
 * Data class that represents a Gigya user session.
 *
 * <h2>Session structure</h2>
 * The field will be:
 * * [uid] - represents the uid of an account. It is the immutable and unique user identifier.
 * * [signature] - base64 string used to validate that the other fields are correct
 * * [timestamp] - represents the date and time of the user session
 *
 */
data class GigyaSession internal constructor(
    val uid: String,
    val signature: String,
    val timestamp: String
)
