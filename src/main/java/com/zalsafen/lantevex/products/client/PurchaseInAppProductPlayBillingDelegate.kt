/*
 * Wraps the Play Billing client for one activity: it connects on construction, reconnects with
 * backoff and exposes product details and purchase events as flows. Each known product id owns a
 * StateFlow of SkuDetails. The first subscriber to any of these flows triggers one query for all
 * ids, and the results are routed back by id. Purchases arrive through onPurchasesUpdated, or
 * through a refresh after setup and on resume, and become InAppPurchaseState events on one shared
 * flow. A flag is raised when the purchase screen opens and lowered when a flow ends, fails or a
 * consumption completes; while it is set, the resume refresh is skipped.
 */
package com.zalsafen.lantevex.products.client

import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import arrow.core.Either
import arrow.core.getOrElse

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.zalsafen.lantevex.productsbase.data.datasource.PurchaseInAppProductDelegate
import com.zalsafen.lantevex.productsbase.data.mapper.InAppProductDataDomainMapper
import com.zalsafen.lantevex.productsbase.data.mapper.InAppPurchaseDataDomainMapper
import com.zalsafen.lantevex.productsbase.data.model.BillingResponse
import com.zalsafen.lantevex.productsbase.data.model.getResponse
import com.zalsafen.lantevex.productsbase.domain.model.InAppProductDomainModel
import com.zalsafen.lantevex.productsbase.domain.model.InAppPurchaseDomainModel
import com.zalsafen.lantevex.productsbase.domain.model.InAppPurchaseState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kotlin.math.min

/**
 * Fixed product ids. Only these get a details flow in skuDetailsMap, and all of them are sent
 * together in every details query.
 */
private val LANTEVEX_SKU_IDS = listOf(
    "lantevex.ad1test",
    "lantevex.ad2test",
    "lantevex.ad3test",
    "lantevex.ad4test",
    "lantevex.ad5test",
    "lantevex.ad6test",
    "lantevex.ad7test"
)

class PurchaseInAppProductPlayBillingDelegate(
    private val activity: AppCompatActivity,
    internal val inAppProductDataDomainMapper: InAppProductDataDomainMapper,
    private val purchaseDataDomainMapper: InAppPurchaseDataDomainMapper
) : DefaultLifecycleObserver, PurchaseInAppProductDelegate, BillingClientStateListener, PurchasesUpdatedListener {

    private val scope = activity.lifecycleScope

    // Delay before the next reconnect attempt. It doubles after each attempt up to 10000 and goes
    // back to 1000 after a successful setup.
    private var reconnectMilliseconds = 1000L

    companion object {
        /**
         * Shared by all instances and bound to the main looper, so delayed reconnects run on the
         * main thread.
         */
        private val handler = Handler(Looper.getMainLooper())
    }

    // One flow per id in LANTEVEX_SKU_IDS, filled at construction. Each flow holds null until a
    // details query answers for that id.
    private val skuDetailsMap = HashMap<String, MutableStateFlow<SkuDetails?>>()
    // Holds purchases whose consumption is awaiting an answer, so a second call for an equal
    // purchase returns early.
    private val purchaseConsumptionInProcess = HashSet<InAppPurchaseDomainModel>()

    // Event stream without replay, so events emitted while nobody collects are lost. tryEmit drops
    // an event when three are already buffered for a slow collector.
    private val inAppPurchaseState =
        MutableSharedFlow<InAppPurchaseState>(extraBufferCapacity = 3)

    // Raised while the purchase screen is open; onResume skips its purchase refresh while it is
    // set.
    private var billingFlowInProcess = false
    private var isBillingServiceConnected = false

    init {
        // Registers for the activity's onResume and onDestroy callbacks.
        activity.lifecycle.addObserver(this)
    }

    // Purchase updates from this client are delivered to onPurchasesUpdated on this instance.
    private val billingClient =
        BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build()

    // Kotlin runs initializers in declaration order, so this block must stay below billingClient,
    // which connectClient uses, and below skuDetailsMap, which initializeFlows fills.
    init {
        initializeFlows()
        connectClient()
    }

    private fun connectClient() {
        billingClient.startConnection(this)
    }

    // Queries the SKU details whenever a flow gets its first subscriber
    private fun initializeFlows() {
        LANTEVEX_SKU_IDS.forEach { productId ->
            val mutableStateFlow = MutableStateFlow<SkuDetails?>(null)
            // The subscriber count is mapped to active or inactive, and only changes pass through.
            // The initial zero does nothing, and a query runs each time a flow goes from no
            // subscribers to some. The collector lives as long as the activity's lifecycleScope.
            mutableStateFlow.subscriptionCount
                .map { it > 0 }
                .distinctUntilChanged()
                .onEach { isActive ->
                    if (isActive) querySkuDetailsAsync()
                }
                .launchIn(scope)
            skuDetailsMap[productId] = mutableStateFlow
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // On success the backoff is reset, then product details and owned purchases are fetched in
        // that order. Any other response code schedules another attempt.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            isBillingServiceConnected = true
            reconnectMilliseconds = 1000L
            scope.launch {
                querySkuDetailsAsync()
                refreshPurchases()
            }
        } else {
            retryBillingConnection()
        }
    }

    override fun getInAppProduct(sku: String): Flow<InAppProductDomainModel>? {
        // Returns null for a SKU that is not in LANTEVEX_SKU_IDS.
        val mutableStateFlow = skuDetailsMap[sku]
        // Subscribing through asSharedFlow still counts toward the state flow's subscribers, which
        // starts a details query. Null details are skipped, so collectors see only mapped
        // products.
        return mutableStateFlow
            ?.asSharedFlow()
            ?.mapNotNull { skuDetails ->
                skuDetails?.let {
                    inAppProductDataDomainMapper.map(it)
                }
            }
    }

    override fun onBillingServiceDisconnected() {
        isBillingServiceConnected = false
        retryBillingConnection()
    }

    // Reconnects with an exponential backoff capped at 10 seconds
    private fun retryBillingConnection() {
        // Each failure waits the current delay and then doubles it: 1000, 2000, 4000, 8000, then
        // 10000 for every later attempt until a setup succeeds.
        handler.postDelayed(
            { billingClient.startConnection(this) },
            reconnectMilliseconds
        )
        reconnectMilliseconds = min(reconnectMilliseconds * 2, 10000L)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Owned purchases are refreshed on each resume, but only when the client is ready and no
        // purchase screen is open. Results from an open flow reach onPurchasesUpdated instead.
        if (!billingFlowInProcess && billingClient.isReady) {
            scope.launch {
                refreshPurchases()
            }
        }
    }

    private suspend fun refreshPurchases() {
        // A Right carries the owned in-app purchases. Their count is emitted before each one is
        // handled, and a Left is ignored.
        val getResponse =
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP).getResponse()
        when {
            getResponse.isRight() -> {
                val purchases = getResponse.getOrElse { emptyList() }
                inAppPurchaseState.tryEmit(InAppPurchaseState.PendingPurchases(purchases.size))
                handleInAppPurchases(purchases)
            }
            getResponse.isLeft() -> Unit
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // Only a Success response hands purchases on; every other response, cancellation included,
        // just ends the billing flow.
        when (val response = BillingResponse.fromResponse(billingResult, purchases)) {
            is BillingResponse.Success -> handleInAppPurchases(response.purchases)
            is BillingResponse.Error.UserCanceled -> onBillingFlowFinished()
            else -> onBillingFlowFinished()
        }
    }

    private fun handleInAppPurchases(purchases: List<Purchase>) {
        // A PURCHASED purchase is emitted alone as a NewPurchase and leaves the flow flag set
        // until consumption finishes. Every other state ends the flow.
        purchases.forEach { purchase ->
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    inAppPurchaseState.tryEmit(
                        InAppPurchaseState.NewPurchase(
                            purchaseDataDomainMapper.map(listOf(purchase))
                        )
                    )
                }

                Purchase.PurchaseState.PENDING -> {
                    onBillingFlowFinished()
                }

                Purchase.PurchaseState.UNSPECIFIED_STATE -> {

                    onBillingFlowFinished()
                }
                else -> onBillingFlowFinished()
            }
        }
    }

    private fun onBillingFlowLaunched() {
        billingFlowInProcess = true
        inAppPurchaseState.tryEmit(InAppPurchaseState.BillingFlowInProcess(true))

    }

    private fun onBillingFlowFinished() {
        billingFlowInProcess = false
        inAppPurchaseState.tryEmit(InAppPurchaseState.BillingFlowInProcess(false))
    }

    override suspend fun consumeInAppPurchase(purchase: InAppPurchaseDomainModel) {
        // A purchase already being consumed, judged by equality of the model, is ignored.
        if (purchaseConsumptionInProcess.contains(purchase))
            return
        purchaseConsumptionInProcess.add(purchase)
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

        val response = billingClient.consumePurchase(consumeParams).getResponse()
        // The entry is removed before the result is checked, so a failed consumption can be tried
        // again.
        purchaseConsumptionInProcess.remove(purchase)

        when {
            response.isRight() -> {
                // emit suspends rather than dropping, so this event is never lost to a full
                // buffer.
                inAppPurchaseState.emit(InAppPurchaseState.PurchaseConsumed(purchase.productIds))
            }
            response.isLeft() -> Unit
        }
        // Runs whether consumption succeeded or failed, clearing the flow flag.
        onBillingFlowFinished()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disconnect()
        super.onDestroy(owner)
    }

    fun disconnect() {
        // Ends the connection only when the client is ready. onDestroy also calls this.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    private suspend fun querySkuDetailsAsync() {
        if (LANTEVEX_SKU_IDS.isNotEmpty()) {
            val skuDetailsParams =
                SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.INAPP)
                    .setSkusList(LANTEVEX_SKU_IDS)
                    .build()
            // One request covers every id, whichever flow gained a subscriber.
            val getResponse = billingClient.querySkuDetails(skuDetailsParams).getResponse()
            onSkuDetailsResponse(getResponse)
        }
    }

    private fun onSkuDetailsResponse(billingResult: Either<BillingResponse.Error, List<SkuDetails>>) {
        when {
            billingResult.isRight() -> {
                val skuDetailsList = billingResult.getOrNull()

                // Each returned detail goes to the flow for its sku, and ids outside skuDetailsMap
                // are ignored. An empty or null list changes nothing.
                if (!skuDetailsList.isNullOrEmpty()) {
                    skuDetailsList.forEach { details ->
                        val productId = details.sku
                        skuDetailsMap[productId]?.tryEmit(details)
                    }
                }
            }
            billingResult.isLeft() -> {
                // A ServiceDisconnected error reconnects at once, without the backoff delay; other
                // errors are ignored.
                when (billingResult.leftOrNull()) {
                    is BillingResponse.Error.ServiceDisconnected -> {
                        connectClient()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun getSkuDetail(productId: String): Flow<SkuDetails>? {
        // Returns null for an unknown id; otherwise returns the details flow without its initial
        // null.
        return skuDetailsMap[productId]?.filterNotNull()
    }

    override suspend fun launchBillingFlow(productId: String) {
        // Returns at once for an unknown id. Otherwise it suspends until details are known and
        // opens the purchase screen for each details value the flow delivers, raising the flow
        // flag when the launch is accepted.
        getSkuDetail(productId)?.collect {
            val billingFlowParams =
                BillingFlowParams.newBuilder().setSkuDetails(it).build()
            val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                onBillingFlowLaunched()
            }
        }
    }

    override fun getInAppPurchasesState(): SharedFlow<InAppPurchaseState> {
        // Read-only view of the purchase event stream.
        return inAppPurchaseState.asSharedFlow()
    }
}
