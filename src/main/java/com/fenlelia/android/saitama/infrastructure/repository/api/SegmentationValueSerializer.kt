/*
 * Picks the concrete segmentation value decoder by reading the JSON object's @type field before
 * the content itself is decoded.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import com.fenlelia.android.saitama.domain.error.BadConfigurationError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object SegmentationValueSerializer :
    JsonContentPolymorphicSerializer<SegmentationValueResource>(SegmentationValueResource::class) {
    override fun selectDeserializer(content: JsonElement): KSerializer<out SegmentationValueResource> {
        // Input must be a JSON object, or jsonObject throws; a missing @type gives null and
        // reaches the else branch.
        return when (
            content.jsonObject["@type"]?.jsonPrimitive?.content) {
            // For example, {"@type":"string",...} decodes as StringValue.
            SegmentationValueResource.STRING_TYPE -> StringValue.serializer()
            SegmentationValueResource.LIST_TYPE -> StringListValue.serializer()
            else -> throw BadConfigurationError("Segmentation Resource Serializer not found")
        }
    }
}
