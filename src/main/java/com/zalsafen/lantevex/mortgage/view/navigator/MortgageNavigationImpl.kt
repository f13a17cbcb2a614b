/*
 * Implements MortgageNavigation by starting MortgageActivity with an intent built for the given
 * property key.
 */
package com.zalsafen.lantevex.mortgage.view.navigator

import android.content.Context
import com.zalsafen.lantevex.mortgage.view.ui.MortgageActivity
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class MortgageNavigationImpl : MortgageNavigation {
    override fun startFrom(context: Context, propertyKey: PropertyKeyPresentationModel) {
        // MortgageActivity.getIntent decides how the key is packed into the intent.
        context.startActivity(MortgageActivity.getIntent(context, propertyKey))
    }
}
