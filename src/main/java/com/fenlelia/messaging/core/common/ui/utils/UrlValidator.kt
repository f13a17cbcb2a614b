package com.fenlelia.messaging.core.common.ui.utils

import android.util.Patterns

/**
 * Provides URL validation.
 *
 * This class is responsible for validating whether a given string is a valid URL using
 * [android.util.Patterns.WEB_URL]. It checks common URL structures such as http, https, and www URLs.
 */
class UrlValidator {

    /**
     * Validates the given [url].
     *
     * @param url The URL string to validate.
     *
     * @return `true` if the [url] is a valid web URL, `false` otherwise.
     *
     * This function uses [android.util.Patterns.WEB_URL] to match common URL formats, including
     * `http`, `https`, and `www`. Empty or `null` input will always return `false`.
     */
    fun isValidUrl(url: String?): Boolean {
        // matches() requires the whole string to be a URL, so text such as "see example.com" is
        // rejected.
        return url?.isNotEmpty() == true && Patterns.WEB_URL.matcher(url).matches()
    }
}
