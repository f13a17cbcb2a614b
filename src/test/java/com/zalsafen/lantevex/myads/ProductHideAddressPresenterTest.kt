/*
 * Checks the hide-address presenter with a billing delegate and a view built in this file, so no
 * real billing service or screen is involved. Billing answers product lookups for SKUs with the
 * "lantevex.ad" prefix and records launched product ids and consumed purchases. On each
 * consumption it emits PurchaseConsumed on the flow it hands out as the purchase state, and the
 * test's reported purchase travels through that same flow. Screen records each SKU it is asked to
 * show and stays RESUMED, so lifecycle-bound work is never held back. The order matters: bind the
 * view, launch the flow, then report the purchase.
 */
package com.zalsafen.lantevex.myads

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.zalsafen.lantevex.products.view.ProductHideAddressView
import com.zalsafen.lantevex.products.view.presenter.ProductHideAddressPresenter
import com.zalsafen.lantevex.productsbase.data.datasource.PurchaseInAppProductDelegate
import com.zalsafen.lantevex.productsbase.data.repository.PurchaseRepository
import com.zalsafen.lantevex.productsbase.domain.model.InAppProductDomainModel
import com.zalsafen.lantevex.productsbase.domain.model.InAppPurchaseDomainModel
import com.zalsafen.lantevex.productsbase.domain.model.InAppPurchaseState
import com.zalsafen.lantevex.productsbase.domain.usecase.ValidatePurchaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * Hide the address (Play Billing): the pay button starts the billing flow of the hide-address
 * product; nothing is bought until a purchase comes (here the test's own call, as Play would
 * report it), which is validated and consumed, and the consumed product is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductHideAddressPresenterTest {

    /** The billing delegate as Play answers it: its products, and purchases only when reported. */
    private class Billing : PurchaseInAppProductDelegate {
        /**
         * With no replay, a value emitted while nothing collects is lost, so the purchase can only
         * be reported once the presenter collects. The buffer of 3 lets tryEmit here and emit in
         * consumeInAppPurchase succeed while a collector is still busy.
         */
        val states = MutableSharedFlow<InAppPurchaseState>(extraBufferCapacity = 3)
        val launched = mutableListOf<String>()
        val consumed = mutableListOf<InAppPurchaseDomainModel>()
        override fun getInAppPurchasesState(): Flow<InAppPurchaseState> = states
        /**
         * Any other SKU gets null rather than a flow, so the presenter must ask for a prefixed SKU
         * to get a product back.
         */
        override fun getInAppProduct(sku: String): Flow<InAppProductDomainModel>? =
            if (sku.startsWith("lantevex.ad")) flowOf(InAppProductDomainModel(sku, "Ocultar dirección", "9,95 €", "")) else null
        override suspend fun launchBillingFlow(productId: String) { launched += productId }
        override suspend fun consumeInAppPurchase(purchase: InAppPurchaseDomainModel) {
            // The purchase is recorded before PurchaseConsumed is emitted, so by the time anything
            // reacts to that state, consumed already holds it.
            consumed += purchase
            states.emit(InAppPurchaseState.PurchaseConsumed(purchase.productIds))
        }
    }

    private class Screen : ProductHideAddressView {
        val shown = mutableListOf<String>()
        /**
         * createUnsafe skips the main-thread checks on state changes, and the state is set to
         * RESUMED at construction, so anything the presenter ties to this lifecycle is active from
         * bindView on.
         */
        private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
        override fun showConsumedInAppProduct(productSku: String) { shown += productSku }
        /**
         * The error and logout callbacks do nothing, so a failed validation leaves shown empty and
         * shows up only as a failed assertion after the wait ends.
         */
        override fun showInternetError() = Unit
        override fun showGenericError() = Unit
        override fun logout() = Unit
    }

    /**
     * Each round advances the main looper by 100 ms of virtual time, then checks the condition,
     * then sleeps 50 ms of real time for work on other threads. The worst case is 60 rounds, about
     * 3 s of real sleeping. On timeout it returns silently, so the assertions that follow report
     * the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun `paying launches the product's billing flow and a reported purchase is consumed and shown`() {
        val billing = Billing()
        val screen = Screen()
        val presenter = ProductHideAddressPresenter(billing, ValidatePurchaseUseCase(PurchaseRepository()))
        // Binding comes first so the presenter has its view and lifecycle before any purchase
        // state can arrive.
        presenter.bindView(screen)

        presenter.launchPurchaseFlow()
        settle { billing.launched.isNotEmpty() }
        assertEquals(listOf("lantevex.ad7test"), billing.launched)
        // The launch alone must not show the product; only a reported and consumed purchase does.
        assertEquals(emptyList<String>(), screen.shown)  // unpaid until a purchase is reported

        // Its product id list matches the launched SKU, which is the id the screen is expected to
        // show at the end.
        val purchase = InAppPurchaseDomainModel("token-1", "GPA.1", listOf("lantevex.ad7test"), false, 1, 0L, "sig")
        // This is the purchase report, sent on the same shared flow the delegate returns;
        // tryEmit's result is ignored.
        billing.states.tryEmit(InAppPurchaseState.NewPurchase(listOf(purchase)))
        settle { screen.shown.isNotEmpty() }
        // The consumed entry must be the very purchase reported, and it is consumed before the
        // product is shown.
        assertEquals(listOf(purchase), billing.consumed)
        assertEquals(listOf("lantevex.ad7test"), screen.shown)
    }
}
