/*
 * Serializable error body of a server response, pairing a State with a free-text reason.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.model.error

import kotlinx.serialization.Serializable

@Serializable
data class ErrorApiModel(val state: State, val reason: String) {
    override fun toString(): String = "ErrorApiModel(state=${state}, reason=${reason})"
}
