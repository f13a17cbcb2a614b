/*
 * Builds one Configuration from a ConfigurationApiResult in a single pass. Picture and document
 * entries each feed their own MIME type list and also one shared extensions list. Each integration
 * result goes through IntegrationMapper, and the result is stamped with the time provider's
 * current time. The mapper holds no state between calls.
 */
package com.fenlelia.messaging.core.common.data.model

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.repositories.model.api.ConfigurationApiResult
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.integration.data.model.Integration

class ConfigurationMapper(
    private val integrationMapper: IntegrationMapper = IntegrationMapper(),
    private val timeProvider: TimeProvider,
) {

    fun apply(configurationApiResult: ConfigurationApiResult): Configuration {
        val mimeTypesPictures = mutableListOf<String>()
        val mimeTypesDocuments = mutableListOf<String>()
        val extensions = mutableListOf<String>()
        val integrations = mutableListOf<Integration>()

        // A null image service configuration leaves all three lists empty and both support flags
        // false.
        configurationApiResult.imageServiceConfiguration?.apply {

            // An entry with a null mimeType adds nothing to the MIME list, but its extensions are
            // still collected.
            images.forEach { image ->
                image.mimeType?.let { mimeTypesPictures.add(it) }
                image.extensions?.let { extensions.addAll(it) }
            }

            documents.forEach { document ->
                document.mimeType?.let {
                    mimeTypesDocuments.add(it)
                }
                // Picture and document extensions share one list and duplicates are kept, so png
                // listed under two entries appears twice.
                document.extensions?.let { extensions.addAll(it) }
            }
        }
        // A null integration list leaves integrations empty, and the result order follows the
        // input order.
        configurationApiResult.integrationApiResultList?.forEach { integrationApiResult ->
            integrations.add(
                integrationMapper.apply(integrationApiResult),
            )
        }
        // The support flags come from isNotNull on the images and documents lists and fall back to
        // false when the service configuration is absent.
        return Configuration(
            mimeTypesPictures = mimeTypesPictures,
            mimeTypesDocuments = mimeTypesDocuments,
            extensions = extensions,
            integrations = integrations,
            creationTime = timeProvider.time,
            isSupportImages = configurationApiResult.imageServiceConfiguration?.images?.isNotNull()
                ?: false,
            isSupportDocuments = configurationApiResult.imageServiceConfiguration?.documents?.isNotNull()
                ?: false,
        )
    }
}
