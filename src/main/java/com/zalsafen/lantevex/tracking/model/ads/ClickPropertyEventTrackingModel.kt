/*
 * Collects the properties of an ad click and returns them as a fixed six-entry array of key/value
 * pairs for tracking, with the channel always lowercased to "ads".
 */
package com.zalsafen.lantevex.tracking.model.ads

import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.SellType
import java.util.Locale

class ClickPropertyEventTrackingModel(
    private val offerType: String,
    private val sellType: SellType,
    private val merchan: Merchan.Action,
    private val packType: String,
    private val pageType: PageType,
    private val position: String
) {

    /**
     * offerType is reported under the "transaction" key. sellType goes in as the SellType object
     * itself, while pageType is converted with toString.
     */
    fun toPair(): Array<Pair<String, Any>> {
        return arrayOf(
            "channel" to "ADS".lowercase(Locale.ROOT),
            "transaction" to offerType,
            "sell_type" to sellType,
            "pack_type" to packType,
            "page_type" to pageType.toString(),
            "position" to position
        )
    }

}
