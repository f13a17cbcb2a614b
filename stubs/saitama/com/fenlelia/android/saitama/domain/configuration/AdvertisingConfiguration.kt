/*
 * Stand-in for the Saitama advertising SDK's AdvertisingConfiguration (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.configuration

import com.fenlelia.android.saitama.domain.position.Position
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.product.AdvertisingProduct

class AdvertisingConfiguration(
    val id: String,
    val pageType: String,
    val section: String,
    val vertical: String,
    val layout: String,
    val positions: Map<PositionId, Position>,
    val positionStatusListener: Position.StatusListener,
    val productListener: AdvertisingProduct.ProductListener,
) {
    fun getPosition(positionId: PositionId): Position? = positions[positionId]
}
