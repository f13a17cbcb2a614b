/*
 * Maps one integration API result to an Integration, copying each field directly except the
 * presentation style and the display name.
 */
package com.fenlelia.messaging.core.common.data.model

import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationApiResult
import com.fenlelia.messaging.core.integration.data.model.Integration

class IntegrationMapper {

    fun apply(integrationApiResult: IntegrationApiResult): Integration {
        // Only custom survives, matched ignoring case; any other value maps to modal. For example,
        // Custom gives custom and sheet gives modal.
        val style = if (!integrationApiResult.presentationStyleMobile.equals(
                "custom",
                ignoreCase = true,
            )
        ) {
            "modal"
        } else {
            "custom"
        }
        // A null displayName becomes an empty string.
        return Integration(
            name = integrationApiResult.name,
            iconUrl = integrationApiResult.iconUrl,
            isHtml = integrationApiResult.isHtml,
            displayName = integrationApiResult.displayName.orEmpty(),
            initialCtaText = integrationApiResult.initialCtaText,
            style = integrationApiResult.style,
            presentationStyleMobile = style,
        )
    }
}
