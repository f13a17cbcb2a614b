package com.fenlelia.messaging.core.conversation.data.usecase

/**
 * The receiver is appended as-is after the integrations path, without escaping.
 */
fun String.prefixWithCallbackUrl() =
    "http://api.messaging.example/integrations/$this"

/**
 * The URL an integration's web flow goes to when it is done, for the integration's name.
 */
class GenerateCallbackUrl {

    operator fun invoke(integrationName: String): String = integrationName.prefixWithCallbackUrl()
}
