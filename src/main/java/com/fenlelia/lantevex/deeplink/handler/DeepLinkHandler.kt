/*
 * Turns an incoming Intent into a Result naming the matched contract. handle reads the url, tries
 * the non-fallback contracts in list order, and otherwise uses the fallback contract. It then
 * merges the url query parameters with the string extras and copies the contract's tracking flag.
 */
package com.fenlelia.lantevex.deeplink.handler

import android.content.Intent
import android.net.Uri
import com.fenlelia.lantevex.deeplink.DeepLinkConstants
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract

/**
 * Resolves an incoming intent to the first contract with a pattern matching the deep link url,
 * falling back to the contract with [DeepLinkConstants.FallbackContractId].
 */
class DeepLinkHandler(
    private val contracts: List<DeepLinkContract>,
) {
    fun handle(intent: Intent): Result {
        val deepLinkUrl = getDeepLinkUrl(intent)

        // findByUrl never returns the fallback contract, so the fallback is used only when nothing
        // else matches; fallback throws NoSuchElementException if no contract has that id.
        val deepLinkContract: DeepLinkContract = findByUrl(contracts, deepLinkUrl)
            ?: fallback(contracts)

        // Extras win on duplicate keys: url ?a=1 with a String extra a=2 gives a=2, and a "uri"
        // extra also lands in the map.
        return Result(
            id = deepLinkContract.id,
            url = deepLinkUrl,
            queryParams = queryParamsMap(deepLinkUrl) + deepLinkParamsMap(intent),
            isTrackingEnabled = deepLinkContract.isTrackEnabled,
        )
    }

    /**
     * For a repeated key, getQueryParameter keeps the first value, so ?a=1&a=2 yields a=1.
     */
    private fun queryParamsMap(url: String): Map<String, String> =
        buildMap {
            val uri = Uri.parse(url)
            uri.queryParameterNames.forEach { key ->
                put(key, uri.getQueryParameter(key).orEmpty())
            }
        }

    // Only string extras are kept
    private fun deepLinkParamsMap(intent: Intent): Map<String, String> =
        intent.extras?.let { extras ->
            extras.keySet().associateWith { extras.get(it) }
                .filterValues { it is String }
                .mapValues { it.value as String }
        }.orEmpty()

    /**
     * A pattern must match the whole url, and a contract with no patterns never matches.
     */
    private fun findByUrl(
        contracts: List<DeepLinkContract>,
        deepLinkUrl: String,
    ) = contracts
        .filter { it.id != DeepLinkConstants.FallbackContractId }
        .firstNotNullOfOrNull { deepLinkContract ->
            deepLinkContract
                .patterns
                .map { it.toRegex() }
                .takeIf { it.isNotEmpty() }
                ?.takeIf { regexPatterns ->
                    regexPatterns.any { it.matches(deepLinkUrl) }
                }
                ?.let { deepLinkContract }
        }

    private fun fallback(contracts: List<DeepLinkContract>) =
        contracts.first { it.id == DeepLinkConstants.FallbackContractId }

    /**
     * A "uri" string extra takes priority over the intent's data uri.
     */
    private fun getDeepLinkUrl(intent: Intent) =
        intent.getStringExtra("uri")
            ?: intent.data?.toString().toString()

    data class Result(
        val id: String,
        val url: String,
        val queryParams: Map<String, String>,
        val isTrackingEnabled: Boolean,
    )
}
