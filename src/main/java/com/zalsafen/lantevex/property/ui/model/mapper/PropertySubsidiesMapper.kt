/*
 * Builds the click model for a property's subsidies entry from its price, offer type and
 * comma-separated location string. map first asks the private parser for a region slug, then turns
 * the offer type into an operation word, and puts both into the model with the price unchanged.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.property.ui.model.SubsidiesItemClickViewModel

class PropertySubsidiesMapper {
    /**
     * Yields a region slug only when the location splits into exactly nine parts, reading the
     * second part as a code from 1 to 19. For example, "x,14,…" with nine parts gives "madrid".
     * Any other part count, or an unknown code, gives "0".
     */
    private fun parseSubsidiesCCAA(locations: String): String {
        val ccaaLocations = locations.split(",")
        return if (ccaaLocations.size == 9 && ccaaLocations.getOrNull(1) != null) {
            when (ccaaLocations[1]) {
                "1" -> "andalucia"
                "2" -> "aragon"
                "3" -> "asturias"
                "4" -> "baleares"
                "5" -> "canarias"
                "6" -> "cantabria"
                "7" -> "castilla-y-leon"
                "8" -> "castilla-la-mancha"
                "9" -> "cataluna"
                "10" -> "ceuta"
                "11" -> "extremadura"
                "12" -> "galicia"
                "13" -> "la-rioja"
                "14" -> "madrid"
                "15" -> "melilla"
                "16" -> "murcia"
                "17" -> "navarra"
                "18" -> "pais-vasco"
                "19" -> "valencia"
                else -> "0"
            }
        } else {
            "0"
        }
    }

    fun map(price: Int, offerType: OfferType?, location: String): SubsidiesItemClickViewModel {
        val adLocation = parseSubsidiesCCAA(location)
        // Only OfferType.Rent gives "alquilar"; every other type, and null, gives "comprar".
        val subsidiesOperation = if (offerType is OfferType.Rent) {
            "alquilar"
        } else {
            "comprar"
        }

        return SubsidiesItemClickViewModel(
            price = price,
            transactionType = subsidiesOperation,
            ccaa = adLocation
        )
    }
}
