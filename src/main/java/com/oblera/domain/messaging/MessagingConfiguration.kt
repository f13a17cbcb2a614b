/*
 * Holds the messaging module's mutable settings, each with a default value. They cover debug mode,
 * the key and value used to match push payloads, the auth and content-type header names and
 * values, and the app version. They also set the click delay, the letter count and delay for
 * location autocomplete, and the maximum resolution and compression quality for attachment images.
 */
package com.oblera.domain.messaging

import com.oblera.domain.messaging.utils.requireNonNull

class MessagingConfiguration {

    var isDebugMode: Boolean = false

    var integrationIconUrlExtension: String = "android.png"
        set(integrationIconUrlExtension) {
            field = requireNonNull(integrationIconUrlExtension)
        }

    var messagingPushKey: String = "push_type"
    var messagingPushValue: String = "communication_center"

    var authHeaderName: String = "Cookie"
    var authHeaderValuePrefix: String = "s="
    var contentTypeHeaderName: String = "Content-Type"
    var contentTypeHeaderValue: String = "application/json"
    var appVersion: String = "undefined"
    var timeToWaitBeforeEnableClickingInMilliseconds: Long = 1000L

    var locationAutocompleteNumberOfLetters: Int = 3
    var locationAutocompleteDelayTimeBetweenLettersInMilliseconds: Long = 750L

    var attachmentImageMaxResolution: Float = 1024f
    var attachmentImageCompressionQuality: Int = 80
}
