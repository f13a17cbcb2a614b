/*
 * Maps custom ad filter options from an id or a constant name, falling back to ALL when nothing
 * matches.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class FilterCustomAdOptions(val value: Int) {

    ALL(0),
    HAS_PRICE_DROP(1),
    IS_BANK_FLATS(2),
    HAS_VIDEOS_OR_TOUR_VIRTUAL(3),
    HAS_SUBSIDIES(4),
    HAS_QUALITY_SEAL(5);

    companion object {
        fun from(id: Int?): FilterCustomAdOptions {
            entries.forEach {
                // A null id makes the comparison false, so from(null) returns ALL, as does an
                // unknown id such as 9.
                if (id?.equals(it.value)?:false){
                    return it
                }
            }
            return ALL
        }
        fun fromName(name: String): FilterCustomAdOptions {
            entries.forEach {
                if (it.toString() == name){
                    return it
                }
            }
            return ALL
        }
    }

}
