/*
 * Turns the state of a property search into ordered key-value pairs for tracking. Six fields are
 * always emitted, and each nullable field only when non-null, so a missing filter leaves no key.
 * List fields become one comma-separated string, and listView and listType become their toString
 * text.
 */
package com.zalsafen.lantevex.tracking.model

data class FiltersTrackingModel(
    private val searchTerms: String,
    private val searchResultsNumber: Int,
    private val listView: ListView,
    private val listType: ListType,
    val transaction: String,
    private val priceMin: Int?,
    private val priceMax: Int?,
    private val mts2Min: Int?,
    private val mts2Max: Int?,
    private val roomsMin: Int?,
    private val roomsMax: Int?,
    private val bathroomsMin: Int?,
    private val bathroomsMax: Int?,
    private val propertyState: List<String>?,
    private val features: List<String>?,
    private val city: String?,
    private val regionLevel2: String?,
    private val country: String?,
    private val filters: String,
    private val combinedLocationIds: String?,
    private val publicationDate: String?,
    private val hasVideosOrTourVirtual: Boolean?,
    private val hasPriceDrop: Boolean?,
    private val isBankFlats: Boolean?,
    private val hasSubsidies: Boolean?,
    private val occupancyStatus: List<String>?,
    private val rentType: List<String>?,
    private val hasQualitySeal: Boolean?
) {
    /**
     * Collects pairs in a mutable list and copies it to an array, so with every nullable field
     * null the result holds exactly six pairs.
     */
    fun toArray(): Array<Pair<String, Any>> {
        val arrayList = mutableListOf<Pair<String, Any>>()
        arrayList.add("search_terms" to searchTerms)
        arrayList.add("search_results_number" to searchResultsNumber)
        // The pair value type is non-null Any, so these two become their toString text rather than
        // the objects themselves.
        arrayList.add("list_view" to listView.toString())
        arrayList.add("list_type" to listType.toString())
        arrayList.add("transaction" to transaction)
        arrayList.add("filters" to filters)

        //Nullables
        priceMin?.let { arrayList.add("price_min" to it) }
        // Only null is skipped, so zero is kept: priceMin = 0 yields "price_min" to 0.
        priceMax?.let { arrayList.add("price_max" to it) }
        mts2Min?.let { arrayList.add("mts2_min" to it) }
        mts2Max?.let { arrayList.add("mts2_max" to it) }
        roomsMin?.let { arrayList.add("rooms_min" to it) }
        roomsMax?.let { arrayList.add("rooms_max" to it) }
        bathroomsMin?.let { arrayList.add("bathrooms_min" to it) }
        bathroomsMax?.let { arrayList.add("bathrooms_max" to it) }
        // An empty list is not null, so it still adds the key with an empty string, while
        // listOf("a", "b") gives "a,b".
        propertyState?.let { arrayList.add("property_state" to it.joinToString(",")) }
        features?.let { arrayList.add("features" to it.joinToString(",")) }
        city?.let { arrayList.add("city" to it) }
        // country is added before regionLevel2, so output order differs here from constructor
        // order.
        country?.let { arrayList.add("country" to it) }
        regionLevel2?.let { arrayList.add("region_level2" to it) }
        combinedLocationIds?.let { arrayList.add("combinedLocationIds" to it) }
        publicationDate?.let { arrayList.add("publicationDate" to it) }
        // false is emitted as a value; only null is omitted.
        hasVideosOrTourVirtual?.let { arrayList.add("hasVideosOrTourVirtual" to it) }
        hasPriceDrop?.let { arrayList.add("hasPriceDrop" to it) }
        isBankFlats?.let { arrayList.add("isBankFlats" to it) }
        hasSubsidies?.let { arrayList.add("hasSubsidies" to it) }
        occupancyStatus?.let { arrayList.add("occupancyStatus" to it.joinToString(",")) }
        rentType?.let { arrayList.add("rentType" to it.joinToString(",")) }
        hasQualitySeal?.let { arrayList.add("hasQualitySeal" to it) }

        return arrayList.toTypedArray()
    }

    companion object
}
