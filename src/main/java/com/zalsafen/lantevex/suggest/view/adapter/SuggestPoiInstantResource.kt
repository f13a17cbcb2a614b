/*
 * Supplies no image for any POI category, including null; it always returns null.
 */
package com.zalsafen.lantevex.suggest.view.adapter

import com.zalsafen.lantevex.suggest.domain.model.PoiCategory

class SuggestPoiInstantResource : SuggestPoiResource {

    override fun getImage(poiCategory: PoiCategory?): Int? {
        return null
    }

}
