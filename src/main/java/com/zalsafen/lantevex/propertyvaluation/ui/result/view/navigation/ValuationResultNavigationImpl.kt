/*
 * Implements ValuationResultNavigation. It converts the incoming characteristics arguments with
 * PropertyResultViewMapper and starts ValuationResultActivity with the mapped result.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.propertyvaluation.ValuationResultNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.model.PropertyCharacteristicsArguments
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.ValuationResultActivity
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.mapper.PropertyResultViewMapper

public class ValuationResultNavigationImpl(private val propertyResultViewMapper: PropertyResultViewMapper) :
    ValuationResultNavigation {
    override fun startFrom(
        context: Context,
        propertyCharacteristicsArguments: PropertyCharacteristicsArguments,
        source: String
    ) {
        // The mapping runs on every call before the intent is built, so the activity receives the
        // mapper's output. The source string is forwarded unchanged.
        context.startActivity(
            ValuationResultActivity.getIntent(context, propertyResultViewMapper.map(propertyCharacteristicsArguments), source)
        )
    }
}
