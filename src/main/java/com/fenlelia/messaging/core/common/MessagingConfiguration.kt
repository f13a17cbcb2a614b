/*
 * A mutable holder of messaging settings that can be overwritten after construction. Each property
 * starts from the matching constant in MessagingConfigurationKt, except appVersion, which starts
 * as "undefined". The fields cover the debug flag, the push key and value, the icon suffix, the
 * auth and content-type header pieces, the click wait, location autocomplete timing and attachment
 * image limits.
 */
package com.fenlelia.messaging.core.common

class MessagingConfiguration {

    var isDebugMode: Boolean = false

    var integrationIconUrlExtension: String = INTEGRATION_ICON_URL_EXTENSION

    var messagingPushKey: String = MESSAGING_PUSH_KEY

    var messagingPushValue: String = MESSAGING_PUSH_VALUE

    var authHeaderName: String = MESSAGING_COOKIE_HEADER_NAME

    var authHeaderValuePrefix: String = DEFAULT_PREFIX

    var contentTypeHeaderName: String = CONTENT_TYPE_HEADER_NAME

    var contentTypeHeaderValue: String = CONTENT_TYPE_HEADER_VALUE

    var appVersion: String = "undefined"

    var timeToWaitBeforeEnableClickingInMilliseconds: Long =
        TIME_TO_WAIT_BEFORE_ENABLE_CLICK_IN_MILLISECONDS

    var locationAutocompleteNumberOfLetters = LOCATION_AUTOCOMPLETE_NUMBER_OF_LETTERS

    var locationAutocompleteDelayTimeBetweenLettersInMilliseconds =
        LOCATION_AUTOCOMPLETE_DELAY_TIME_BETWEEN_LETTERS_IN_MILLISECONDS

    var attachmentImageMaxResolution: Float = ATTACHMENT_IMAGE_MAX_RESOLUTION

    var attachmentImageCompressionQuality: Int = ATTACHMENT_IMAGE_COMPRESSION_QUALITY
}
