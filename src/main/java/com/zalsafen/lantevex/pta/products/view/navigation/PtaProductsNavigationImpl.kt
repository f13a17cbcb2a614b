/*
 * Picks which products activity to launch for a property id. It reads the migration feature flag
 * on every call, not once, so a change to the flag applies to the next navigation.
 */
package com.zalsafen.lantevex.pta.products.view.navigation

import android.content.Context
import com.zalsafen.lantevex.abtestingbase.feature.GBPresentationMigrationFeature
import com.zalsafen.lantevex.navigation.pta.PtaProductsNavigation
import com.zalsafen.lantevex.pta.products.view.ui.LegacyPtaProductsActivity
import com.zalsafen.lantevex.pta.products.view.ui.PtaProductsActivity

class PtaProductsNavigationImpl(
    private val gbPresentationMigrationFeature: GBPresentationMigrationFeature
) : PtaProductsNavigation {
    override fun startFrom(context: Context, propertyId: String) {
        // When enabled, opens PtaProductsActivity; when disabled, falls back to
        // LegacyPtaProductsActivity. Both get the same id.
        if (gbPresentationMigrationFeature.isEnabled()) {
            context.startActivity(PtaProductsActivity.getIntent(context, propertyId))
        } else {
            context.startActivity(LegacyPtaProductsActivity.getIntent(context, propertyId))
        }
    }
}
