/*
 * Holds the fields of one property ad and flattens them into string-keyed pairs through toArray.
 * Required fields always produce an entry, and nullable fields produce one only when set. Numeric
 * fields keep their Int type, and adPublisherId becomes text. sellType and highlightType are
 * public but never written to the pairs.
 */
package com.zalsafen.lantevex.tracking.model.ads

import com.zalsafen.lantevex.tracking.model.SellType

/**
 * Most properties are private, so toArray is the only way other code reads them, apart from
 * sellType and highlightType.
 */
data class PropertyDetailAdsTrackingModel(
    private val publisherType: PublisherType, //1
    private val company: String?, //2
    private val title: String, //3
    private val property: String, //4
    private val propertySub: String?, //5
    private val createDate: String?, //6
    private val price: Int, //7
    private val rooms: Int, //8
    private val mts2: Int, //9
    private val waterId: String?, //10
    private val heatingId: String?, //11
    private val street: String, //12
    private val postalCode: String, //13
    private val neighbourhood: String, //14
    private val neighbourhoodId: String, //15
    private val district: String, //16
    private val districtId: String, //17
    private val locality: String, //18
    private val localityId: String, //19
    private val city: String, //20
    private val cityId: String, //21
    private val county: String, //22
    private val country: String, //23
    private val regionLevel1: String, //24
    private val regionLevel2: String, //25
    private val regionLevel2Id: String, //26
    private val transaction: String, //27
    val sellType: SellType, //28
    private val adPublisherId: Long?, //29
    private val features: String?, //30
    private val realEstateAdId: String, //31
    val highlightType: String, //32
    private val publisherId: String?, //33
    private val locations: String //34
) {

    /**
     * Builds a fresh list on each call, so the returned array is not shared between callers.
     */
    fun toArray(): Array<Pair<String, Any>> {
        // These keys are always present, and their entries keep this order. price, rooms and mts2
        // stay Int values, not text.
        val list: MutableList<Pair<String, Any>> = mutableListOf(
            "ad_publisher_type" to publisherType.name,
            "ad_title" to title,
            "city" to city,
            "city_id" to cityId,
            "country" to country,
            "county" to county,
            "district" to district,
            "district_id" to districtId,
            "locality" to locality,
            "locality_id" to localityId,
            "mts2" to mts2,
            "neighbourhood" to neighbourhood,
            "neighbourhood_id" to neighbourhoodId,
            "postal_code" to postalCode,
            "price" to price,
            "property" to property,
            "region_level1" to regionLevel1,
            "region_level2" to regionLevel2,
            "region_level2_id" to regionLevel2Id,
            "rooms" to rooms,
            "street" to street,
            "transaction" to transaction,
            "combinedLocationIds" to locations
        )

        // The pair value type is the non-null Any, so a null field leaves its key out of the
        // result instead of adding it with a null value.
        propertySub?.let { list.add("property_sub" to it) }
        company?.let { list.add("company" to it) }
        createDate?.let { list.add("create_date" to it) }
        heatingId?.let { list.add("heating_id" to it) }
        waterId?.let { list.add("water_id" to it) }
        // Only this optional value is converted to text, so an id of 42L is stored as "42".
        adPublisherId?.let { list.add("ad_publisher_id" to it.toString()) }
        features?.let { list.add("features" to it) }
        publisherId?.let { list.add("publisher_id" to it) }

        return list.toTypedArray()
    }

    /**
     * The empty companion object lets extension functions be declared on the class name itself.
     */
    companion object
}
