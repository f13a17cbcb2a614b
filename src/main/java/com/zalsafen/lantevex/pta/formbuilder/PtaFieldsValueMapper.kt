/*
 * Converts a form's fields into a map of string values keyed by field id. Image fields become a
 * comma-joined list of URL paths. Map fields are parsed from JSON into a location that yields a
 * "latitude,longitude" string and, when the address-suggestion flag is on, extra street, number
 * and zipCode entries. Other fields pass their raw value through only when visible. All entries go
 * into one HashMap, so a later write under an existing key replaces the earlier one.
 */
package com.zalsafen.lantevex.pta.formbuilder

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.Form
import com.oblera.formbuilder.entities.ImageContainer
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.entities.LocationMap
import com.oblera.formbuilder.entities.MapField
import com.oblera.formbuilder.entities.Street

object PtaFieldsValueMapper {

    fun map(
        form: Form,
        isSuggestAddressFeatureEnabled: Boolean
    ): Map<String, String> = getFormValues(form.fieldsMap, isSuggestAddressFeatureEnabled)

    private fun getFormValues(
        formValues: Map<String, Field>,
        isSuggestAddressFeatureEnabled: Boolean
    ): Map<String, String> {
        // Iteration follows the order of fieldsMap's values. The fixed "street", "number" and
        // "zipCode" keys can therefore overwrite a field with the same id, or be overwritten by
        // it, depending on which comes later.
        val formResultValues = HashMap<String, String>()
        for (value in formValues.values) {
            // Image and map fields are checked before isHidden, so they are written even when
            // hidden.
            if (value is ImageField) {
                formResultValues[value.id] = getImagesToSend(value)
            } else if (value is MapField) {
                val gson = Gson()
                val mapFieldValue = gson.fromJson(value.value, LocationMap::class.java)
                // A null location, which Gson returns for null or empty JSON, gives an empty value
                // and skips the address entries.
                formResultValues[value.id] = mapFieldValue?.let { getLocationToSend(it) }.orEmpty()
                mapFieldValue?.let { addAddressInfo(isSuggestAddressFeatureEnabled, it, formResultValues) }
            } else if (!value.isHidden) {
                formResultValues[value.id] = value.value
            }
        }
        return formResultValues
    }

    private fun addAddressInfo(
        isSuggestAddressFeatureEnabled: Boolean,
        location: LocationMap,
        formResultValues: MutableMap<String, String>
    ) {
        if (isSuggestAddressFeatureEnabled) {
            formResultValues["street"] = location.street.name
            // Number and zip code are added only when not blank, while the street name is always
            // written when the flag is on.
            if (location.street.number.isNullOrBlank().not()) {
                formResultValues["number"] = location.street.number.orEmpty()
            }
            if (location.zipCode.isNullOrBlank().not()) {
                formResultValues["zipCode"] = location.zipCode
            }
        }
    }

    private fun getLocationToSend(location: LocationMap): String {
        val map = LocationMap(
            location.latitude,
            location.longitude,
            location.address,
            location.city,
            location.province,
            location.zipCode,
            location.street?.let { Street(it.name, it.number) })
        // A coordinate of exactly 0.0 on either axis yields an empty string. For example, 40.4 and
        // -3.7 give "40.4,-3.7".
        return if (map.latitude == 0.0 || map.longitude == 0.0) {
            ""
        } else {
            "${map.latitude},${map.longitude}"
        }
    }

    private fun getImagesToSend(imageField: ImageField): String {
        val images: List<ImageContainer>? = Gson().fromJson(
            imageField.value,
            object : TypeToken<List<ImageContainer?>?>() {}.type
        )
        var imageFormattedList = ""

        if (!images.isNullOrEmpty()) {
            val stringBuilder = StringBuilder()
            for (imageContainer in images) {
                // Containers with an empty urlPath are skipped, so ["a", "", "b"] gives "a,b".
                if (imageContainer.urlPath.isEmpty()) continue
                stringBuilder.append(imageContainer.urlPath).append(",")
            }
            // Removes the single trailing comma left by the loop. A null or empty list, or one
            // whose paths are all empty, yields "".
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.setLength(stringBuilder.length - 1)
            }
            imageFormattedList = stringBuilder.toString()
        }
        return imageFormattedList
    }
}
