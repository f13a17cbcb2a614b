/*
 * Holds a location as a country plus up to eight nested levels, each with an optional id and name,
 * and coordinates kept as strings; only the names are used when picking the deepest level.
 */
package com.fenlelia.lantevex.recommendations.domain.model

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

    // Name of the most specific non-blank level, falling back to the country name
    fun getDeepestLocationLevel() = when {
        // Checks run from level 8 down, so the first non-blank name wins: with level3Name "Centro"
        // and levels 4 to 8 null or blank, the result is "Centro".
        !level8Name.isNullOrBlank() -> level8Name
        !level7Name.isNullOrBlank() -> level7Name
        !level6Name.isNullOrBlank() -> level6Name
        !level5Name.isNullOrBlank() -> level5Name
        !level4Name.isNullOrBlank() -> level4Name
        !level3Name.isNullOrBlank() -> level3Name
        !level2Name.isNullOrBlank() -> level2Name
        // If every level name is null or blank, countryName is returned without a blank check, so
        // it must be non-null then or the !! throws.
        !level1Name.isNullOrBlank() -> level1Name
        else -> countryName!!
    }

}
