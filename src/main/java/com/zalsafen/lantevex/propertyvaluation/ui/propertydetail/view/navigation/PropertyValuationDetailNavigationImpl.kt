/*
 * Opens the property detail screen. It maps the search result arguments to the UI model, wraps the
 * model and the source in an intent built by PropertyValuationDetailActivity, and starts that
 * intent from the given context.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationDetailNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.model.SearchResultArguments
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.PropertyValuationDetailActivity
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.mapper.PropertyValuationDetailViewMapper

class PropertyValuationDetailNavigationImpl(
    private val propertyValuationDetailViewMapper: PropertyValuationDetailViewMapper
) : PropertyValuationDetailNavigation {

    /**
     * Mapping runs before the intent is built, so the screen receives the UI model rather than the
     * raw arguments.
     */
    override fun startFrom(context: Context, arguments: SearchResultArguments, source: String) {
        val intent = PropertyValuationDetailActivity.createIntent(
            context,
            propertyValuationDetailViewMapper.map(arguments),
            source
        )
        context.startActivity(intent)
    }
}
