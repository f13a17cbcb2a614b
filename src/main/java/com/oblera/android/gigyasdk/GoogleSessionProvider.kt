/*
 * Wraps a token as a Google provider-session JSON string, returning an empty string if building it
 * throws.
 */
package com.oblera.android.gigyasdk

import org.json.JSONObject

class GoogleSessionProvider : SocialSessionProvider {

    override operator fun invoke(token: String): String {
        return try {
            val jsonObject = JSONObject()
            // The final string has the form {"google":{"code":token}}.
            val providerJs = JSONObject().put("code", token)
            jsonObject.put("google", providerJs)
            jsonObject.toString()
        } catch(exception: Exception) {
            exception.printStackTrace()
            ""
        }
    }

}
