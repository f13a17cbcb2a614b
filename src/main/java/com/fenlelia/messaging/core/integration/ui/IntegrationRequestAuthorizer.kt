/*
 * Contract for authorizing a request URL and supplying extra HTTP headers.
 */
package com.fenlelia.messaging.core.integration.ui

interface IntegrationRequestAuthorizer {

    fun authorizeRequest(url: String): String?

    fun additionalHttpHeaders(): Map<String, String>?
}
