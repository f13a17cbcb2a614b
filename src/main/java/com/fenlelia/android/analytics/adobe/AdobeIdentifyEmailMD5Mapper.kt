/*
 * Returns toMD5 of the email, or the email unchanged when toMD5 gives null.
 */
package com.fenlelia.android.analytics.adobe

class AdobeIdentifyEmailMD5Mapper : AdobeIdentifyEmailMapper {
    override fun invoke(originalEmail: String): String {
        return toMD5(originalEmail) ?: originalEmail
    }
}
