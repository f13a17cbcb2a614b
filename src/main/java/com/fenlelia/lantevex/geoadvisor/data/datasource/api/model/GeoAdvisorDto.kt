/*
 * Describes the JSON body of a location lookup so that Gson can map it into Kotlin objects. The
 * root holds place names, images, coordinates, ratings, nearby services and a list of boundaries,
 * and each branch is one of the nested classes below. Every property is nullable, so a key missing
 * from the JSON arrives as null instead of causing an error. Transaction is used both at the root
 * and inside each Boundary, so a change to it alters both mappings. The classes hold no logic, and
 * readers must null-check each level.
 */
package com.fenlelia.lantevex.geoadvisor.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName gives the exact JSON key, and the Kotlin name may differ from it, as
 * serviceInfo reads "serviceinfo".
 */
data class GeoAdvisorDto(
    @SerializedName("zone")
    val zone: String?,
    @SerializedName("neighbourhood")
    val neighbourhood: String?,
    @SerializedName("district")
    val district: String?,
    @SerializedName("municipality")
    val municipality: String?,
    @SerializedName("images")
    val images: Images?,
    @SerializedName("transaction")
    val transaction: Transaction?,
    @SerializedName("location")
    val location: Location?,
    @SerializedName("ratings")
    val ratings: GeoAdvisorRatingsDto?,
    @SerializedName("serviceinfo")
    val serviceInfo: ServicesInfo?,
    @SerializedName("boundaries")
    val boundaries: List<Boundary>?
) {
    /**
     * One entry of the boundaries array, with its own name, photo and transaction counts for its
     * level.
     */
    data class Boundary(
        @SerializedName("combinedLocationId")
        val combinedLocationId: String?,
        @SerializedName("levelId")
        val levelId: Int?,
        @SerializedName("levelValue")
        val levelValue: Int?,
        @SerializedName("municipality")
        val municipality: String?,
        @SerializedName("zone")
        val zone: String?,
        @SerializedName("photo")
        val photo: String?,
        @SerializedName("transaction")
        val transaction: Transaction?
    )

    data class ImageGallery(
        @SerializedName("fullSize")
        val fullSize: String?,
        @SerializedName("thumb")
        val thumb: String?
    )

    data class Images(
        @SerializedName("streetViewUrl")
        val streetViewUrl: String?,
        @SerializedName("imageGallery")
        val imageGallery: List<ImageGallery>?
    )

    data class Location(
        @SerializedName("latitude")
        val latitude: Double?,
        @SerializedName("longitude")
        val longitude: Double?
    )

    /**
     * counts maps JSON object keys to integers, so whatever keys the server sends are kept as they
     * come.
     */
    data class Service(
        @SerializedName("counts")
        val counts: Map<String, Int>?,
        @SerializedName("links")
        val links: List<ServiceLink>?,
        @SerializedName("pois")
        val pois: List<ServicePoi>?
    )

    data class ServiceLink(
        @SerializedName("literal")
        val literal: String?,
        @SerializedName("url")
        val url: String?
    )

    /**
     * Unlike Location, lat and lon stay strings here, and converting them to numbers is left to
     * the caller.
     */
    data class ServicePoi(
        @SerializedName("lat")
        val lat: String?,
        @SerializedName("lon")
        val lon: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("type")
        val type: Int?
    )

    data class ServicesInfo(
        @SerializedName("feeding")
        val feeding: Service?,
        @SerializedName("health")
        val health: Service?,
        @SerializedName("training")
        val training: Service?,
        @SerializedName("transport")
        val transport: Service?
    )

    data class Transaction(
        @SerializedName("buy")
        val buy: TransactionType?,
        @SerializedName("rent")
        val rent: TransactionType?
    )

    /**
     * Buy and rent share this shape, and a side missing from the JSON is null.
     */
    data class TransactionType(
        @SerializedName("propertyCounter")
        val propertyCounter: Int?,
        @SerializedName("priceDescription")
        val priceDescription: String?,
        @SerializedName("locationLevel")
        val locationLevel: Int?
    )
}
