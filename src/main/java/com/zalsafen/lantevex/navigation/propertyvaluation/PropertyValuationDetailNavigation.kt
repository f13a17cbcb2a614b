/*
 * Starts property valuation detail from a Context, given search result arguments and a source
 * string.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation

import android.content.Context
import com.zalsafen.lantevex.navigation.propertyvaluation.model.SearchResultArguments

interface PropertyValuationDetailNavigation {

    fun startFrom(context: Context, arguments: SearchResultArguments, source: String)
}
