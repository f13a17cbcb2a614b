/*
 * Shows the product screen for one property and turns its two actions into view-model calls. The
 * property id arrives as an intent extra that getIntent writes and the delegate reads back under
 * the same key, so callers should build the intent with getIntent. Paying navigates and then emits
 * Close, which this activity answers by finishing itself, while opening home only navigates.
 */
package com.zalsafen.lantevex.pta.products.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.pta.products.view.screens.PtaProductsScreen
import com.zalsafen.lantevex.pta.products.view.viewmodel.PtaProductSideEffect
import com.zalsafen.lantevex.pta.products.view.viewmodel.PtaProductsViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PtaProductsActivity : BaseActivity() {

    /**
     * Lazy Koin injection that passes this activity as a parameter to the view model's definition.
     */
    private val viewModel: PtaProductsViewModel by inject { parametersOf(this) }

    private val propertyId: String by StringExtraDelegate(PROPERTY_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            RETheme {
                PtaProductsScreen(
                    propertyId,
                    { viewModel.onOpenHome() },
                    { viewModel.onPayProduct(propertyId) }
                )
            }
        }

        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                PtaProductSideEffect.Close -> {
                    finish()
                }
            }
        }
    }

    companion object {

        fun getIntent(context: Context, propertyId: String) =
            Intent(context, PtaProductsActivity::class.java)
                .apply {
                    putExtra(PROPERTY_ID, propertyId)
                }

        /**
         * getIntent and the propertyId delegate share this key, so changing only one side leaves
         * the extra unread.
         */
        private const val PROPERTY_ID = "PropertyId"
    }
}
