/*
 * Opens the suggested-property screen for a property key and purchase type, using the given view's
 * context to build and start the intent.
 */
package com.zalsafen.lantevex.property.view.navigator

import android.content.Context
import com.pelvoria.lantevex.v5.properties.suggested.view.SuggestedPropertyActivity
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetContext
import com.zalsafen.lantevex.properties.suggested.view.model.SuggestedPropertyIntentModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

class SuggestedPropertyNavigator {

    fun goSuggestedProperty(propertyKeyViewModel: PropertyKeyViewModel, purchaseType: PurchaseType, view: NavigationAwareView?) {
        // When the view is null or gives no context, the block is skipped and nothing opens;
        // otherwise both arguments travel together in one intent model.
        view.safeGetContext()?.let { safeContext: Context ->
            val intent = SuggestedPropertyActivity.getIntent(
                safeContext,
                SuggestedPropertyIntentModel(propertyKeyViewModel, purchaseType)
            )
            safeContext.startActivity(intent)
        }

    }

}
