/*
 * Resolves an Intent to a deep link contract by regex-matching its URL, then pairs the matched
 * contract with the URL's query parameters. handle falls back to the contract with id
 * FallbackContractId when nothing matches, while isSupported asks the same matching question
 * without that fallback.
 */
package com.fenlelia.lantevex.deeplink.poc.handler

import android.content.Intent
import android.net.Uri

import com.fenlelia.lantevex.deeplink.poc.contract.DeepLinkContractPoC

class DeepLinkHandlerPoC(
    private val contracts: List<DeepLinkContractPoC>
) {

    fun handle(intent: Intent) =
        getDeepLinkUrl(intent)
            .let {
                // The first matching contract in list order wins; if none match and no fallback
                // contract exists, first() throws NoSuchElementException.
                val contract =
                    findByUrl(contracts, it)
                        ?: fallback(contracts)

                Result(
                    id = contract.id,
                    url = it,
                    queryParams = queryParamsMap(it),
                    isTrackingEnabled = contract.isTrackEnabled
                )
            }

    private fun findByUrl(contracts: List<DeepLinkContractPoC>, url: String) =
        contracts
            .filterNot { it.id == "FallbackContractId" }
            .find { contract ->
                contract.patterns.map(::Regex).let {
                    it.any { regex -> regex.matches(url) }
                }
            }

    private fun fallback(contracts: List<DeepLinkContractPoC>) =
        contracts
            .first { it.id == "FallbackContractId" }

    /**
     * The uri extra wins; with neither the extra nor data, toString on null yields "null".
     */
    private fun getDeepLinkUrl(intent: Intent) =
        intent.getStringExtra("uri")
            ?: intent.data.toString()

    private fun queryParamsMap(url: String): Map<String, String> = buildMap {
        val uri: Uri = Uri.parse(url)
        uri.queryParameterNames.forEach {
            // A name without a value maps to an empty string; repeated names keep only the first
            // value.
            val queryParam = uri.getQueryParameter(it) ?: ""
            this[it] = queryParam
        }
    }

    fun isSupported(intent: Intent): Boolean {
        val url = getDeepLinkUrl(intent)
        contracts
            .filterNot { it.id == "FallbackContractId" }
            .forEach { contract ->
                contract.patterns
                    .map(::Regex)
                    .let { it.any { regex -> regex.matches(url) } }
                    .takeIf { it }
                    ?.let { return true }
            }
        return false
    }

    data class Result(
        val id: String,
        val url: String,
        val queryParams: Map<String, String>,
        val isTrackingEnabled: Boolean
    )
}
