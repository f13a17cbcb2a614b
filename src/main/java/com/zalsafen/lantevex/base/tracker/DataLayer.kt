/*
 * Builds flat string maps of tracking parameters. A Builder owns one DataLayer that holds the
 * optional key prefix. Each with-call merges a group into one mutable map, and later puts
 * overwrite earlier keys. appType and userId are resolved lazily from Koin by name on first use.
 */
package com.zalsafen.lantevex.base.tracker

import com.fenlelia.lantevex.base.domain.enums.ClientUserType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.Locale

class DataLayer private constructor(
    private val keyPrefix: String
) : KoinComponent {

    private val appType: String by inject(named("app_type"))

    private val userId: String by inject(named("userId"))

    private fun getDataLayerBasic(): Map<String, String> {
        return mapOf(
            keyPrefix + "app_type" to appType,
            keyPrefix + "vertical" to "realestate",
            keyPrefix + "site" to "lantevex",
            keyPrefix + "platform" to "android",
            keyPrefix + "site_category_type" to "lantevex"
        )
    }

    private fun getDataLayerUser(): Map<String, String> {
        // The role is always PARTICULAR, so user_role depends only on whether that enum value
        // renders as "1".
        val roleId = ClientUserType.PARTICULAR.clientUserType.toString()
        // An empty userId yields no user entries at all, not entries with empty values.
        if (userId.isNotEmpty()) {
            return mapOf(
                keyPrefix + "user_id" to userId,
                keyPrefix + "user_role_id" to roleId,
                keyPrefix + "user_role" to if (roleId == "1") "particular" else "profesional"
            )
        }

        return emptyMap()
    }

    // Parses "key=value&key=value" into prefixed keys, skipping entries without a value
    private fun getDataLayerParameters(parameters: String?): Map<String, String> {
        if (parameters != null) {
            return parameters.split("&").mapNotNull {
                // Only index 1 is used, so "a=b=c" gives a to b, and "a" or "a=" is dropped.
                // Duplicate keys keep the last value after toMap.
                val split = it.split("=")
                if (split.size > 1 && split[1].isNotEmpty()) {
                    (keyPrefix + split[0]) to split[1]
                } else {
                    null
                }
            }.toMap()
        }

        return emptyMap()
    }

    class Builder(keyPrefixParam: String? = null) {
        /**
         * A null prefix becomes empty, which leaves keys unprefixed.
         */
        private val dataLayer = DataLayer(keyPrefixParam ?: "")

        private val params = mutableMapOf<String, String>()

        fun withBasicParams() = apply {
            params.putAll(dataLayer.getDataLayerBasic())
        }

        fun withUserParams() = apply {
            params.putAll(dataLayer.getDataLayerUser())
        }

        fun withParams(parameters: String?) = apply {
            parameters?.let {
                params.putAll(dataLayer.getDataLayerParameters(parameters))
            }
        }

        /**
         * Map entries are added exactly as given, with no prefix applied.
         */
        fun withParams(parameters: Map<String, String>?) = apply {
            parameters?.let {
                params.putAll(parameters)
            }
        }

        fun withAdPublisherTypeId(parameters: String) = apply {
            // Parsed keys include keyPrefix, so the lookup key carries it too.
            dataLayer.getDataLayerParameters(parameters)[dataLayer.keyPrefix + "ad_publisher_type"]?.let {
                addPublisherTypeIdFrom(it)
            }
        }

        private fun addPublisherTypeIdFrom(adPublisherType: String) {
            // Only the exact text "professional" maps to "1"; anything else, including other
            // casing, maps to "2". This output key is never prefixed.
            params["ad_publisher_type_id"] = if (adPublisherType == "professional") "1" else "2"
        }

        fun build(): Map<String, String> {
            // Returns the live map, so later with-calls on the same builder change a map already
            // returned.
            return params
        }
    }

    enum class PageType {
        LIST,
        DETAIL;

        override fun toString(): String {
            // Renders LIST as "list" and DETAIL as "detail"; Locale.ROOT avoids locale-specific
            // case rules.
            return name.lowercase(Locale.ROOT)
        }
    }

    companion object
}
