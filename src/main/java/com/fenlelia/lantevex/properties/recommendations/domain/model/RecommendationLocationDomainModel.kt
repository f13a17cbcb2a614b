/*
 * Holds a recommended property's location as a country plus eight nested administrative levels,
 * each with an optional id and name, and coordinates kept as strings.
 */
package com.fenlelia.lantevex.properties.recommendations.domain.model

data class RecommendationLocationDomainModel(
    val countryId: String?,
    val countryName: String?,
    val level1Id: String?,
    val level1Name: String?,
    val level2Id: String?,
    val level2Name: String?,
    val level3Id: String?,
    val level3Name: String?,
    val level4Id: String?,
    val level4Name: String?,
    val level5Id: String?,
    val level5Name: String?,
    val level6Id: String?,
    val level6Name: String?,
    val level7Id: String?,
    val level7Name: String?,
    val level8Id: String?,
    val level8Name: String?,
    val latitude: String?,
    val longitude: String?
) {
    /**
     * Scans names from level8 up to the country and returns the first non-null one; e.g.
     * level3Name "X" with levels 4 to 8 null gives "X"; if every name is null, the !! throws a
     * NullPointerException.
     */
    val deepestLocationLevel: String
        get() = (level8Name
            ?: level7Name
            ?: level6Name
            ?: level5Name
            ?: level4Name
            ?: level3Name
            ?: level2Name
            ?: level1Name
            ?: countryName)!!
}
