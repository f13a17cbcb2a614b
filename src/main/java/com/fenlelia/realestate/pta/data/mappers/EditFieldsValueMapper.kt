/*
 * Turns an ad fetched for editing into the form value map that prefills the edition form. Each
 * non-null API property is copied under its form field id, and a null property leaves its key out
 * entirely. The location properties are combined into one LocationMap, and the comma-separated
 * image string becomes a list of uploaded ImageContainer entries.
 */
package com.fenlelia.realestate.pta.data.mappers

import com.fenlelia.android.forms.view.model.ImageContainer
import com.fenlelia.android.forms.view.model.LocationMap
import com.fenlelia.android.forms.view.model.Street
import com.fenlelia.realestate.pta.data.api.model.AdEditionApiModel

class EditFieldsValueMapper {

    /**
     * Values keep their API types except location and images, which are converted below. Callers
     * read the map by key, so a missing key means the ad has no value for that field.
     */
    fun getFormValues(adEditionApiModel: AdEditionApiModel): Map<String, Any> {
        val formResultValues = mutableMapOf<String, Any>()

        adEditionApiModel.propertyTypeId?.let {
            formResultValues["propertyTypeId"] = it
        }
        adEditionApiModel.propertySubTypeId?.let {
            formResultValues["propertySubTypeId"] = it
        }
        adEditionApiModel.transactionTypeId?.let {
            formResultValues["transactionTypeId"] = it
        }
        adEditionApiModel.description?.let {
            formResultValues["description"] = it
        }
        adEditionApiModel.isIndustrialBuilding?.let {
            formResultValues["isIndustrialBuilding"] = it
        }
        adEditionApiModel.shouldAddRentTransaction?.let {
            formResultValues["shouldAddRentTransaction"] = it
        }
        adEditionApiModel.shouldAddSaleTransaction?.let {
            formResultValues["shouldAddSaleTransaction"] = it
        }
        adEditionApiModel.surface?.let { formResultValues["surface"] = it }
        adEditionApiModel.surfaceLand?.let { formResultValues["surfaceLand"] = it }
        // The land type is stored under the form id propertySubTypeLandId, not under its API name.
        adEditionApiModel.landTypeId?.let { formResultValues["propertySubTypeLandId"] = it }
        adEditionApiModel.priceSale?.let { formResultValues["priceSale"] = it }
        adEditionApiModel.priceRent?.let { formResultValues["priceRent"] = it }
        adEditionApiModel.includesCommunityFees?.let {
            formResultValues["includesCommunityFees"] = it
        }
        adEditionApiModel.requiresLessThanTwoMonthsDeposit?.let {
            formResultValues["requiresLessThanTwoMonthsDeposit"] = it
        }
        adEditionApiModel.rooms?.let { formResultValues["rooms"] = it }
        adEditionApiModel.bathrooms?.let { formResultValues["bathrooms"] = it }
        adEditionApiModel.orientation?.let { formResultValues["orientation"] = it }
        adEditionApiModel.conservation?.let { formResultValues["conservation"] = it }
        adEditionApiModel.antiquity?.let { formResultValues["antiquity"] = it }
        (adEditionApiModel.takeIf { it.latitude != null && it.longitude != null })?.let { adEdition ->
            val latitude = adEdition.latitude!!.toDouble()
            val longitude = adEdition.longitude!!.toDouble()
            // The address text is taken from the street property. A missing city, province, zip
            // code or street falls back to an empty string.
            val address = adEdition.street ?: ""
            val city = adEdition.city?: ""
            val province = adEdition.province ?: ""
            val zipCode = adEdition.zipCode ?: ""
            // A Street is built only when a street name exists, and its number defaults to an
            // empty string.
            val street = adEdition.street?.let {
                Street(
                    name = it,
                    number = adEdition.number ?: ""
                )
            }
            val location = LocationMap(latitude = latitude, longitude = longitude, address = address, city = city, province = province, zipCode = zipCode, street = street)
            // Stored as a rebuilt copy from getLocationToSend, which also copies the Street.
            formResultValues["location"] = getLocationToSend(location)
        }
        adEditionApiModel.hideLocation?.let { formResultValues["hideLocation"] = it }
        adEditionApiModel.lawRentIndexMunicipalityAffected?.let {
            formResultValues["lawRentIndexMunicipalityAffected"] = it
        }
        // The images value is a comma-separated URL string; getImagesToSend turns each entry into
        // a container.
        adEditionApiModel.images?.let { formResultValues["images"] = getImagesToSend(it) }
        adEditionApiModel.hasEnergyCertificate?.let {
            formResultValues["hasEnergyCertificate"] = it
        }
        adEditionApiModel.energyEfficiencyRating?.let {
            formResultValues["energyEfficiencyRating"] = it
        }
        adEditionApiModel.energyEfficiencyValue?.let {
            formResultValues["energyEfficiencyValue"] = it
        }

        adEditionApiModel.environmentImpactRating?.let {
            formResultValues["environmentImpactRating"] = it
        }
        adEditionApiModel.environmentImpactValue?.let {
            formResultValues["environmentImpactValue"] = it
        }

        adEditionApiModel.shouldSendToHabitaclia?.let {
            formResultValues["shouldSendToHabitaclia"] = it
        }

        adEditionApiModel.extrasBuilding?.let {
            formResultValues["extrasBuilding"] = it
        }

        adEditionApiModel.extrasDeluxe?.let {
            formResultValues["extrasDeluxe"] = it
        }

        adEditionApiModel.extrasInside?.let {
            formResultValues["extrasInside"] = it
        }

        adEditionApiModel.extrasBoxroom?.let {
            formResultValues["extrasBoxroom"] = it
        }

        adEditionApiModel.extrasOutside?.let {
            formResultValues["extrasOutside"] = it
        }

        adEditionApiModel.extrasBusiness?.let {
            formResultValues["extrasBusiness"] = it
        }

        adEditionApiModel.extrasParking?.let {
            formResultValues["extrasParking"] = it
        }

        adEditionApiModel.extrasSharing?.let {
            formResultValues["extrasSharing"] = it
        }

        return formResultValues
    }

    /**
     * Copies every location property into a new LocationMap, with a new Street holding the same
     * name and number.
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

    private fun getImagesToSend(imageField: String): List<ImageContainer> {
        return imageField
            .split(",")
            .map {
                it.trim()
            }
            .map { imageUrl ->
                ImageContainer(
                    id = ".*/([0-9]+)\\.jpg.*".toRegex().find(imageUrl)?.groupValues?.getOrNull(1)
                        ?: "unknown",
                    localPath = "",
                    urlPath = imageUrl,
                    status = ImageContainer.Status.UPLOADED
                )
            }
    }
}
