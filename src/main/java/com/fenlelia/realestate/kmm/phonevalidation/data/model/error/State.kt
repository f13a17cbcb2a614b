/*
 * Serializable outcome values. ApiError.UnknownError fills in ERROR itself.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.model.error

import kotlinx.serialization.Serializable

@Serializable
enum class State {
    APPLIED, REJECTED, ERROR
}
