/*
 * Builds the provider-session JSON for a Facebook token, nesting it under a facebook key as
 * authToken.
 */
package com.oblera.android.gigyasdk

import org.json.JSONObject

class FacebookSessionProvider : SocialSessionProvider {

    override fun invoke(token: String): String = try {
        JSONObject()
            .put(
                "facebook",
                JSONObject()
                    .put("authToken", token)
            ).toString()
    } catch (e: Exception) {
        // Errors are printed and swallowed rather than thrown to the caller.
        e.printStackTrace()
        ""
    }
}
