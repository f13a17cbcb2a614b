/*
 * Contract for turning an email into another string, callable directly as mapper(email).
 */
package com.fenlelia.android.analytics.adobe

interface AdobeIdentifyEmailMapper {
    operator fun invoke(originalEmail: String): String
}
