/*
 * Carries out the two exits from the recommender detail screen, the properties list and a single
 * property detail. It forwards each exit to the matching navigation object using the Context given
 * at construction. The property detail is started for a result, and that requires the Context to
 * be an Activity.
 */
package com.zalsafen.lantevex.recommender.ui.detail.view.navigation

import android.app.Activity
import android.content.Context

import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigation
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments
import com.zalsafen.lantevex.navigation.recommender.RecommenderDetailNavigator
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class RecommenderDetailNavigatorImpl(
    private val context: Context,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val propertyDetailNavigation: PropertyDetailNavigation,
) : RecommenderDetailNavigator {

    override fun goToPropertiesList() {
        // Unlike goToPropertyDetail, this passes the stored context as-is, so any Context works
        // here.
        propertiesListNavigation.startFrom(context)
    }

    override fun goToPropertyDetail(key: PropertyKeyDomainModel) {
        // The cast throws ClassCastException if the injected context is not an Activity. The two
        // trailing nulls are optional arguments of startForResultFrom that this screen does not
        // supply.
        propertyDetailNavigation.startForResultFrom(
            context as Activity,
            PROPERTY_DETAIL_REQUEST_CODE,
            PropertyDetailArguments.WithKey(
                key
            ),
            null,
            null
        )
    }

    private companion object {
        /**
         * Fixed request code attached to the property detail launch, so a returning result can be
         * matched to this launch.
         */
        const val PROPERTY_DETAIL_REQUEST_CODE = 1894
    }
}
