/*
 * Accepts only messages of type "LOCATION" whose coordinates extract and whose type attributes
 * hold both name and address.
 */
package com.fenlelia.messaging.core.location.ui

import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.location.data.usecase.LatLngUtil

class LocationMessageValidator(
    private val latLngUtil: LatLngUtil
) {

    /**
     * The checks short-circuit in order, so coordinate extraction runs only for LOCATION messages.
     */
    fun isValid(message: Message): Boolean {
        return message.type == "LOCATION" &&
            latLngUtil.extractGoogleMapsLatLng(message).isNotNull() &&
            message.typeAttributes?.get("name").isNotNull() &&
            message.typeAttributes?.get("address").isNotNull()
    }
}
