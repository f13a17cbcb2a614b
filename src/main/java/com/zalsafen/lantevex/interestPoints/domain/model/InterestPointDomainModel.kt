/*
 * Catalogue entry for the domain layer; selected is a var so the flag can be changed in place
 * after mapping.
 */
package com.zalsafen.lantevex.interestPoints.domain.model

data class InterestPointDomainModel(val description: String = STRING_EMPTY,
                                    val code: Int,
                                    var selected: Boolean) {

    companion object {
        private const val STRING_EMPTY = ""
    }
}
