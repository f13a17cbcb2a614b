/*
 * Picks the product type that decodes a JSON object by reading its "@type" string, and
 * ProductResource sends all of its decoding here.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import com.fenlelia.android.saitama.domain.error.BadConfigurationError
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ProductProductSerializer : JsonContentPolymorphicSerializer<ProductResource>(ProductResource::class) {

    override fun selectDeserializer(content: JsonElement) = when (content.jsonObject["@type"]?.jsonPrimitive?.content) {
        "googleAdManagerNative-v1" -> GoogleAdManagerNativeV1.serializer()
        "googleAdManagerBanner-v1" -> GoogleAdManagerBannerV1.serializer()
        "googleAdManagerBanner-v2" -> GoogleAdManagerBannerV2.serializer()
        "chain-v1" -> ChainV1.serializer()

        else -> throw BadConfigurationError("Product Resource Serializer not found")
    }
}
