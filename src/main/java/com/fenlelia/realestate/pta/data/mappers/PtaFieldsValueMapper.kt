/*
 * Flattens a filled form into a map of field id to string for submission. fieldsMap gathers fields
 * from a single form or from every step. getFormValues then writes image pickers as a
 * comma-separated URL list, map fields as "latitude,longitude", and other visible non-null fields
 * through toString. When the suggest-address feature is on, the picked location also adds street,
 * number and zip code entries.
 */
package com.fenlelia.realestate.pta.data.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FieldType
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.android.forms.view.model.ImageContainer
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.android.forms.view.model.Street

const val IMAGE_PICKER = "IMAGEPICKERFC"
const val STREET = "street"
const val ZIP_CODE = "zipCode"
const val NUMBER = "number"

class PtaFieldsValueMapper {

    fun map(
        form: Form,
        isSuggestAddressFeatureEnabled: Boolean
    ) = getFormValues(
        formValues = fieldsMap(form),
        isSuggestAddressFeatureEnabled = isSuggestAddressFeatureEnabled
    )

    /**
     * associateBy keeps the last field when two share an id, for example the same id in two steps.
     */
    private fun fieldsMap(form: Form): Map<String, Field<Any>> =
        when (form) {
            is Form.Single -> form.fields
            is Form.Steps -> form.steps.flatMap { it.fields }
        }.associateBy { it.id }

    private fun getFormValues(
        formValues: Map<String, Field<out Any>>,
        isSuggestAddressFeatureEnabled: Boolean
    ): Map<String, String> {
        val formResultValues = hashMapOf<String, String>()
        formValues.values.forEach {
            // Custom fields are written only when their display is IMAGEPICKERFC. The hidden flag
            // is checked only in the else branch, so hidden image and map fields are still sent.
            when (it.type) {
                is FieldType.Custom -> {
                    if (it.display == "IMAGEPICKERFC") {
                        formResultValues[it.id] = getImagesToSend(it)
                    }
                }
                FieldType.Map -> {
                    // A Map field with no location picked yet has a null value: it is sent as ""
                    // and adds no address.
                    val locationMap = it.value as LocationMap?
                    val location = locationMap?.let(::getLocationToSend).orEmpty()
                        formResultValues[it.id] = location
                    locationMap?.let { map -> addAddressInfo(isSuggestAddressFeatureEnabled, map, formResultValues) }
                }
                else ->
                    if (!it.hidden && it.value != null) formResultValues[it.id] =
                        it.value.toString()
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
            // With the feature on, street is always written, as "" when the name is missing or
            // empty. Number and zip code are written only when not blank, so they may be absent
            // from the map.
            formResultValues["street"] =
                if (location.street?.name?.isNotEmpty() == true) location.street?.name
                    ?: "" else ""
            if (location.street?.number?.isNotBlank() == true) {
                formResultValues["number"] = location.street?.number ?: ""
            }
            if (location.zipCode?.isNotBlank() == true) {
                formResultValues["zipCode"] =
                    location.zipCode ?: ""
            }
        }
    }

    private fun getLocationToSend(location: LocationMap): String {

        val obtainedLocation = LocationMap(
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
        // Only the coordinates are sent: 40.4 and -3.7 give "40.4,-3.7", while a zero in either
        // coordinate gives "".
        return if (obtainedLocation.latitude == 0.0 || obtainedLocation.longitude == 0.0) {
            ""
        } else "${obtainedLocation.latitude},${obtainedLocation.longitude}"
    }

    @Suppress("UNCHECKED_CAST")
    private fun getImagesToSend(imageField: Field<out Any>): String {
        val images = imageField.value as List<ImageContainer>?
        return if (images.isNullOrEmpty()) {
            ""
        } else {
            // Joins non-empty URL paths with commas and drops the trailing comma: ["a", "", "b"]
            // gives "a,b", and a list whose paths are all empty gives "".
            val stringBuilder = StringBuilder()
            images.forEach {
                if (it.urlPath.isNotEmpty()) {
                    stringBuilder.append(it.urlPath).append(",")
                }
            }

            // delete last ','
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.setLength(stringBuilder.length - 1)
            }
            stringBuilder.toString()
        }
    }
}
