/*
 * Receives one point of interest as Gson builds it from the API's JSON, filling each field from
 * the key in its SerializedName annotation. Only info, latitude, longitude, name and the type can
 * be read from outside, and the mapper turns those into a domain model. The other fields are
 * private and feed only equals, hashCode and toString. Every field is lateinit, so reading one
 * that Gson left unset throws UninitializedPropertyAccessException, and those three methods read
 * all fields.
 */
package com.zalsafen.lantevex.interestPointsMap.data.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.interestPointsMap.data.model.enum_.PointOfInterestType

class PointOfInterestDto {
    @SerializedName("category")
    private lateinit var category: String
    @SerializedName("distance")
    private lateinit var distance: String
    @SerializedName("id")
    private lateinit var id: String
    @SerializedName("img")
    private lateinit var img: String
    /**
     * The public getter serves the mapper, and the private setter leaves writing to Gson, which
     * sets fields by reflection.
     */
    @SerializedName("info")
    lateinit var info: String
        private set
    @SerializedName("infoAdress1")
    private lateinit var infoAdress1: String
    @SerializedName("infoAdress2")
    private lateinit var infoAdress2: String
    @SerializedName("infoEmail")
    private lateinit var infoEmail: String
    @SerializedName("infoTelf")
    private lateinit var infoTelf: String
    @SerializedName("infoWeb")
    private lateinit var infoWeb: String
    @SerializedName("latitude")
    lateinit var latitude: Number
        private set
    @SerializedName("longitude")
    lateinit var longitude: Number
        private set
    @SerializedName("name")
    lateinit var name: String
        private set
    @SerializedName("order")
    private lateinit var order: String
    /**
     * The JSON key pointOfInterestType fills the property named propertyOfInterestType, so
     * renaming the Kotlin property does not change the key it reads.
     */
    @SerializedName("pointOfInterestType")
    lateinit var propertyOfInterestType: PointOfInterestType
        private set
    @SerializedName("sectionId")
    private lateinit var sectionId: String
    @SerializedName("selected")
    private lateinit var selected: String

    /**
     * Two DTOs are equal only when all 17 fields match, and the identity check returns early while
     * any non-DTO argument gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointOfInterestDto) return false

        if (category != other.category) return false
        if (distance != other.distance) return false
        if (id != other.id) return false
        if (img != other.img) return false
        if (info != other.info) return false
        if (infoAdress1 != other.infoAdress1) return false
        if (infoAdress2 != other.infoAdress2) return false
        if (infoEmail != other.infoEmail) return false
        if (infoTelf != other.infoTelf) return false
        if (infoWeb != other.infoWeb) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (name != other.name) return false
        if (order != other.order) return false
        if (propertyOfInterestType != other.propertyOfInterestType) return false
        if (sectionId != other.sectionId) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Folds each field's hash into the running result by multiplying by 31, in the same field
     * order as equals, so equal objects hash alike. For example, two fields hashing to 2 and 3
     * give 31 * 2 + 3 = 65, and Int overflow wraps silently.
     */
    override fun hashCode(): Int {

        var result = category.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + infoAdress1.hashCode()
        result = 31 * result + infoAdress2.hashCode()
        result = 31 * result + infoEmail.hashCode()
        result = 31 * result + infoTelf.hashCode()
        result = 31 * result + infoWeb.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + propertyOfInterestType.hashCode()
        result = 31 * result + sectionId.hashCode()
        result = 31 * result + selected.hashCode()

        return result
    }

    /**
     * Prints every field under its Kotlin name, so the type appears as propertyOfInterestType
     * rather than its JSON key.
     */
    override fun toString(): String {
        return "PointOfInterestDto(" +
                "category=$category, " +
                "distance=$distance, " +
                "id=$id, " +
                "img=$img, " +
                "info=$info, " +
                "infoAdress1=$infoAdress1, " +
                "infoAdress2=$infoAdress2, " +
                "infoEmail=$infoEmail, " +
                "infoTelf=$infoTelf, " +
                "infoWeb=$infoWeb, " +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "name=$name, " +
                "order=$order, " +
                "propertyOfInterestType=$propertyOfInterestType, " +
                "sectionId=$sectionId, " +
                "selected=$selected" +
                ")"
    }
}
