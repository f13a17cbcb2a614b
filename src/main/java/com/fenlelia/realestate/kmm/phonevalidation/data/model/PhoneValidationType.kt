/*
 * Two validation channels, serialized through SerialName as the lowercase values sms and call.
 */
package com.fenlelia.realestate.kmm.phonevalidation.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PhoneValidationType {
    @SerialName("sms")
    SMS,

    @SerialName("call")
    CALL
}
