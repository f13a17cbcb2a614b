/*
 * Implements ValuationInfoNavigation by starting ValuationInfoActivity from the given context,
 * using the intent that activity builds.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.propertyvaluation.ValuationInfoNavigation
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.ValuationInfoActivity

public class ValuationInfoNavigationImpl : ValuationInfoNavigation {
    override fun startFrom(context: Context) {
        context.startActivity(ValuationInfoActivity.getIntent(context))
    }
}
