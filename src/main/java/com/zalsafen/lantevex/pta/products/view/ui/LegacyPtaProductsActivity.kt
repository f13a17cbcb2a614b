/*
 * Hosts the legacy products screen in a view–presenter pattern. The presenter comes from Koin with
 * this activity as its parameter, and the property id comes from the "PropertyId" intent extra
 * that getIntent writes. onCreate sets the Compose content, binds this view and asks the presenter
 * to render. renderView then fills three observable state holders that the screen reads, so the
 * screen recomposes with the new text. Both error callbacks do nothing, and close finishes the
 * activity.
 */
package com.zalsafen.lantevex.pta.products.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.pta.products.view.PtaProductsView
import com.zalsafen.lantevex.pta.products.view.presenter.LegacyPtaProductsPresenter
import com.zalsafen.lantevex.pta.products.view.screens.LegacyPtaProductsScreen

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

@Deprecated("")
class LegacyPtaProductsActivity : BaseActivity(), PtaProductsView {

    /**
     * The presenter is resolved lazily on first access, and parametersOf(this) hands this activity
     * to its definition.
     */
    private val presenter: LegacyPtaProductsPresenter by inject {
        parametersOf(this)
    }

    /**
     * The key must match the one written in getIntent, or the id will not be found.
     */
    private val propertyId: String by StringExtraDelegate("PropertyId")

    /**
     * These holders are passed to the screen as objects, so setting .value later recomposes it;
     * each starts empty until renderView runs.
     */
    private val title: MutableState<String> = mutableStateOf(value = "")
    private val productTitle: MutableState<String> = mutableStateOf(value = "")
    private val productReference: MutableState<String> = mutableStateOf(value = "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RETheme {
                LegacyPtaProductsScreen(
                    title = title,
                    productTitle = productTitle,
                    productReference = productReference,
                    onOpenHome = { presenter.onOpenHome() },
                    onPayProduct = { presenter.onPayProduct(propertyId) }
                )
            }
        }

        // bindView comes before onRender, so the view is attached before rendering is requested.
        presenter.bindView(this)
        presenter.onRender(propertyId)
    }

    /**
     * Each render step writes one state holder from string resources; only the reference line
     * depends on propertyId.
     */
    override fun renderView(propertyId: String) {
        renderActionBarTitleOfPaymentProperty()
        renderProductTitleOfPaymentProperty()
        renderPropertyId(propertyId)
    }

    // region Renders
    private fun renderActionBarTitleOfPaymentProperty() {
        title.value = getString(R.string.PTAHeaderadvPay)
    }

    private fun renderProductTitleOfPaymentProperty() {
        productTitle.value = resources.getString(R.string.PTATitleadvPay)
    }

    private fun renderPropertyId(propertyId: String) {
        // This uses the same PTAReference format as the newer screen, with the id as its argument.
        productReference.value = getString(R.string.PTAReference, propertyId)
    }
    // endregion

    // region PtaProductsView
    override fun showGenericError() {
        // Do nothing
    }

    override fun showInternetError() {
        // Do nothing
    }

    override fun close() {
        finish()
    }
    // endregion

    companion object {
        /**
         * Builds an explicit intent and stores the id under "PropertyId", the key that the
         * propertyId delegate reads back.
         */
        fun getIntent(context: Context, propertyId: String): Intent {
            val intent = Intent(context, LegacyPtaProductsActivity::class.java)
            intent.putExtra("PropertyId", propertyId)
            return intent
        }
    }
}
