/*
 * Declares two exits from a recommender's detail: the properties list, or one property chosen by
 * its domain key.
 */
package com.zalsafen.lantevex.navigation.recommender

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

interface RecommenderDetailNavigator {

    fun goToPropertiesList()
    fun goToPropertyDetail(key: PropertyKeyDomainModel)
}
