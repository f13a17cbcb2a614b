/*
 * Holds the contract id that marks the fallback deep link contract.
 */
package com.fenlelia.lantevex.deeplink

object DeepLinkConstants {
    const val FallbackContractId = "FallbackContractId"
}
