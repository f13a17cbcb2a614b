/*
 * Conservation states keyed by an integer id. Ids not listed, such as 5, map to UNDEFINED.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class ConservationStatesType(
    val value: Int
) {
    UNDEFINED(0),
    ALMOST_NEW(1),
    VERY_GOOD(2),
    GOOD(3),
    FOR_RENOVATION(4),
    REFURBISHED(8);

    companion object {
        fun from(conservationStatesTypeId: Int): ConservationStatesType {
            values().forEach {
                if (it.value == conservationStatesTypeId) {
                    return it
                }
            }

            return UNDEFINED
        }
    }
}
