/*
 * Holds the details of one favourited listing and flattens them into named key-value pairs for an
 * event. The class is Parcelable, so an instance can be passed between Android components before
 * toPair is called. Enum fields are sent by their names, and most of those names are lowercased.
 */
package com.zalsafen.lantevex.tracking.model.favorites

import android.os.Parcelable
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.SellType
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteEventTrackingModel(
    val merchan: Merchan.Favorite,
    private val offerType: String,
    private val category: String,
    private val categorySubtype: String,
    private val adPublisherId: String?,
    private val adPublisherType: String,
    private val sellType: SellType,
    private val formName: FormName,
    val pageType: PageType,
    private val price: Int,
    private val city: String,
    private val regionLevel2: String?,
    private val publisherId: String?,
    val channel: Channel,
    private val position: String?
) : Parcelable {

    /**
     * Empty strings for property_sub and city are kept as keys with null values. A null
     * regionLevel2 makes the whole pair null, so filterNotNull drops that key entirely. Of the 15
     * possible pairs, a null region with excludedKeys = ["price"] leaves 13. sell_type keeps the
     * enum name's case.
     */
    fun toPair(excludedKeys: List<String> = emptyList()): Array<Pair<String, Any?>> = arrayOf<Pair<String, Any?>?>(
        "id" to merchan.propertyId,
        "channel" to channel.name.lowercase(Locale.ROOT),
        "transaction" to offerType,
        "property" to category,
        "property_sub" to if (categorySubtype.length == 0) null else categorySubtype,
        "ad_publisher_id" to adPublisherId,
        "ad_publisher_type" to adPublisherType,
        "sell_type" to sellType.name,
        "form_name" to formName.name.lowercase(Locale.ROOT),
        "page_type" to pageType.name.lowercase(Locale.ROOT),
        "city" to if (city.length == 0) null else city,
        "price" to price,
        (if (regionLevel2 != null) "region_level2" to regionLevel2 else null),
        "publisher_id" to publisherId,
        "position" to position
    ).filterNotNull().filterNot {
        excludedKeys.contains(it.first)
    }.toTypedArray()
}
