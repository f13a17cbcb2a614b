/*
 * Maps integer conservation-state ids to constants, where REFURBISHED jumps to 8; from checks each
 * constant in declaration order and returns UNDEFINED when no value matches.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class ConservationStatesType(val value: Int) {
    UNDEFINED(0),
    ALMOST_NEW(1),
    VERY_GOOD(2),
    GOOD(3),
    FOR_RENOVATION(4),
    REFURBISHED(8);

    companion object {
        const val CONSERVATION_SEPARATOR = ";"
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
