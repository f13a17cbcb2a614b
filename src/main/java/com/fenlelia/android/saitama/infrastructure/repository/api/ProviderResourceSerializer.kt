/*
 * Picks the provider type for a JSON object from its "@type" string, and only the
 * GOOGLE_AD_MANAGER_V1 value is accepted.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import com.fenlelia.android.saitama.domain.error.BadConfigurationError
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ProviderResourceSerializer :JsonContentPolymorphicSerializer<ProviderResource>(ProviderResource::class){

    override fun selectDeserializer(content: JsonElement): DeserializationStrategy<ProviderResource> =
        when (content.jsonObject["@type"]?.jsonPrimitive?.content){
            ProviderResource.GOOGLE_AD_MANAGER_V1 ->GoogleAdManagerProviderV1.serializer()
            else -> throw BadConfigurationError("Provider Resource  Serializer not found")
        }
}
