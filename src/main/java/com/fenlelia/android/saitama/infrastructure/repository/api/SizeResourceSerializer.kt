/*
 * Decodes SizeResource JSON by reading the object's "@type" string and choosing the Named or
 * Dimensional serializer. Any other value, a JSON null or a missing key throws
 * BadConfigurationError.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import com.fenlelia.android.saitama.domain.error.BadConfigurationError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object SizeResourceSerializer :
    JsonContentPolymorphicSerializer<SizeResource>(SizeResource::class) {

    // Picks the concrete serializer from the "@type" discriminator of the JSON object
    override fun selectDeserializer(content: JsonElement): KSerializer<out SizeResource> = when (content.jsonObject["@type"]?.jsonPrimitive?.content) {
        "named" -> Named.serializer()
        "dimensional" -> Dimensional.serializer()
        else -> throw BadConfigurationError("Size Resource Serializer not found")
    }
}
