/*
 * Models login data for two providers, each passing its authUrl up to the sealed base.
 */
package com.fenlelia.realestate.kmm.phonevalidation.credentials

sealed class Credentials(open val authUrl: String) {
    data class HabitacliaCredentials(
        override val authUrl: String,
        var hsession: String
    ) : Credentials(authUrl)

    data class LantevexCredentials(
        override val authUrl: String,
        val userUID: String,
        val authenticationToken: String
    ) : Credentials(authUrl)
}
