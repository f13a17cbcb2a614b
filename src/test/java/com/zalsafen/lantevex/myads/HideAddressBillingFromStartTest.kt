package com.zalsafen.lantevex.myads

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.products.client.PurchaseInAppProductPlayBillingDelegate
import com.zalsafen.lantevex.products.infraestructure.di.productsModule
import com.zalsafen.lantevex.products.view.ProductHideAddressActivity
import com.zalsafen.lantevex.productsbase.infraestructure.di.productsBaseModule
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Hide the address, on the served Play Billing library, in the started app: with no Play Store
 * to connect to, the pay button buys nothing, and a purchase that the test reports as Play would is
 * not consumed. Nothing in the app opens this screen, so the test opens it itself.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class HideAddressBillingFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val screens by lazy { AppScreens(application, server.url()) }

    @Test
    fun `without Play the hide-address product stays unpaid`() {
        // No module list loads the products modules: nothing in the app opens this screen.
        loadKoinModules(listOf(productsBaseModule, productsModule))
        val screen = Robolectric.buildActivity(ProductHideAddressActivity::class.java).setup().get()
        assertTrue(screens.texts(screen).toString(), screens.waitFor(screen) { "Pagar 9,95€" in screens.texts(screen) })

        screens.click(screen, "Pagar 9,95€")
        settle()
        assertNull(shadowOf(screen).nextStartedActivity)
        assertNull(ShadowToast.getTextOfLatestToast())

        // The test's own call: Play reports a purchase of the product
        val presenter = screen.javaClass.getDeclaredField("presenter\$delegate").apply { isAccessible = true }.get(screen) as Lazy<*>
        val client = presenter.value!!.javaClass.getDeclaredField("purchaseInAppProductClient").apply { isAccessible = true }
            .get(presenter.value) as PurchaseInAppProductPlayBillingDelegate
        val purchase = Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"lantevex.ad7test\",\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "sig")
        client.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(purchase))
        settle()
        assertNull("consumed without Play: ${ShadowToast.getTextOfLatestToast()}", ShadowToast.getTextOfLatestToast())
    }

    /** Lets Play Billing's connection attempts and the purchase validation (a second) run. */
    private fun settle() = repeat(40) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
}
