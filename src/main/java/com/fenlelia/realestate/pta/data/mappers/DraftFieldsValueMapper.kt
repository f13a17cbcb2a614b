/*
 * Converts a saved draft, stored as a map of field id to string, back into typed form values.
 * Prices become integers, images and location are parsed from JSON with Gson, and every other
 * value stays a string. A second pass then drops keys whose value is still an empty string.
 */
package com.fenlelia.realestate.pta.data.mappers

import com.fenlelia.android.forms.view.model.ImageContainer
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.android.forms.view.model.Street
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Suppress("UNCHECKED_CAST")
class DraftFieldsValueMapper {

    fun getFormValues(formValues: Map<String, String>): Map<String, Any> {
        val formResultValues = mutableMapOf<String, Any>()
        formValues.keys.forEach { key ->
            when (key) {
                "priceSale" -> {
                    // A price that is not a valid integer, such as "12.5" or "", becomes 0 rather
                    // than being dropped.
                    formValues[key]?.let { formResultValues[key] = it.toIntOrNull() ?: 0 }
                }
                "priceRent" -> {
                    formValues[key]?.let { formResultValues[key] = it.toIntOrNull() ?: 0 }
                }
                "images" -> {
                    formValues[key]?.let { getImagesToSend(it)?.let { images -> formResultValues[key] = images } }
                }
                "location" -> {
                    // Gson gives null for an empty stored location, so the key is then left out of
                    // the result.
                    val location = Gson().fromJson<LocationMap?>(
                        formValues[key], LocationMap::class.java
                    )
                    location?.let { formResultValues[key] = getLocationToSend(it) }
                }
                else -> {
                    formValues[key]?.let { formResultValues[key] = it }
                }
            }

        }

        // Only strings can still equal "" here, since prices, images and location were converted
        // above, so this pass removes empty text fields.
        formValues.keys.forEach {
            if (formResultValues[it] == "") {
                formResultValues.remove(it)
            }
        }
        return formResultValues
    }

    /**
     * Rebuilds the location with a fresh Street copy before it is put in the result.
     */
    private fun getLocationToSend(location: LocationMap): LocationMap =
        LocationMap(
            latitude = location.latitude,
            longitude = location.longitude,
            address = location.address,
            city = location.city,
            province = location.province,
            zipCode = location.zipCode,
            street = location.street?.run {
                Street(
                    name = this.name,
                    number = this.number,
                )
            }
        )


    /**
     * Expects a JSON array of ImageContainer objects; an empty string (a draft saved with no
     * images) gives null, and malformed JSON throws from Gson.
     */
    private fun getImagesToSend(imageField: String): List<ImageContainer>? {
        return Gson().fromJson(imageField, object : TypeToken<List<ImageContainer>>() {}.type)
    }
}
