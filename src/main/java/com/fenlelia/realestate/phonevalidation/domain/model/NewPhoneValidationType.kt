/*
 * Validation delivery channel, serialized as "sms" and "call" rather than the constant names.
 */
package com.fenlelia.realestate.phonevalidation.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NewPhoneValidationType {
    @SerialName("sms")
    SMS,

    @SerialName("call")
    CALL
}
