/*
 * These are the default values MessagingConfiguration starts from. Java callers see them as static
 * fields of MessagingConfigurationKt because of the JvmName.
 */
@file:JvmName("MessagingConfigurationKt")

package com.fenlelia.messaging.core.common

const val MESSAGING_PUSH_KEY = "push_type"

const val MESSAGING_PUSH_VALUE = "communication_center"

const val INTEGRATION_ICON_URL_EXTENSION = "android.png"

const val DEFAULT_PREFIX = "s="

const val MESSAGING_COOKIE_HEADER_NAME = "Cookie"

const val CONTENT_TYPE_HEADER_NAME = "Content-Type"

const val CONTENT_TYPE_HEADER_VALUE = "application/json"

/**
 * Both timing defaults are in milliseconds: 1000 for the click wait and 750 between autocomplete
 * letters.
 */
const val TIME_TO_WAIT_BEFORE_ENABLE_CLICK_IN_MILLISECONDS = 1000L

const val LOCATION_AUTOCOMPLETE_NUMBER_OF_LETTERS = 3

const val LOCATION_AUTOCOMPLETE_DELAY_TIME_BETWEEN_LETTERS_IN_MILLISECONDS = 750L

const val ATTACHMENT_IMAGE_MAX_RESOLUTION = 1024f

const val ATTACHMENT_IMAGE_COMPRESSION_QUALITY = 80
