/*
 * Reads an error response body as text and parses it into an ErrorApiModel via GsonWrapper. It
 * returns null for an empty body or malformed JSON, so the caller can fall back to a model it
 * builds itself.
 */
package com.fenlelia.realestate.network.api

import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.network.api.model.ErrorApiModel
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter
import timber.log.Timber

class ErrorApiModelBodyConverter(private val gson: GsonWrapper) : Converter<ResponseBody, ErrorApiModel?> {

    @Throws(IOException::class)
    override fun convert(responseBody: ResponseBody): ErrorApiModel? {
        // string() consumes the OkHttp body, so it cannot be read a second time after this.
        val responseContent = responseBody.string()
        return if (responseContent.isNotEmpty()) {
            @Suppress("TooGenericExceptionCaught")
            try {
                gson.fromJson(responseContent, object : TypeToken<ErrorApiModel>() {}.type)
            } catch (e: JsonSyntaxException) {
                Timber.e(e, "Error while parsing API error response: <$responseContent>")
                null
            }
        } else {
            null
        }
    }
}
