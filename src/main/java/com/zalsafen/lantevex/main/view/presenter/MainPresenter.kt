/*
 * Presenter for the main screen. It asks the consents delegate to show consents once the view is
 * shown, and forwards deep links to the router unchanged. On load it works out the marketplace
 * channel and referrer data from the launch extras or URL, then tracks a deep-link-opened event.
 */
package com.zalsafen.lantevex.main.view.presenter

import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import com.zalsafen.lantevex.consents.ui.view.ConsentsView
import com.zalsafen.lantevex.navigation.app.MainRouter
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class MainPresenter constructor(
    private val consentsPresenterDelegate: ConsentsPresenterDelegate,
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker,
    private val router: MainRouter
) : BasePresenter<Any>() {

    fun onViewShown() {
        // The attached view must implement ConsentsView, or this cast throws.
        consentsPresenterDelegate.showConsents(view as ConsentsView)
    }

    fun redirectDeepLink(
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        router.openDeepLink(id, url, queryParams)
    }

    fun onLoad(extras: Map<String, String>?, url: String?) {
        // Extras win when present. If extras are null, or the extras lookup gives null, the URL is
        // used instead, with a null URL passed as an empty string.
        val marketplaceChannel = extras?.let { map ->
            marketplaceChannelBuilder.getMarketplaceTrack(map)
        } ?: marketplaceChannelBuilder.getMarketplaceTrack(url.orEmpty())

        val referrerData = referrerDataBuilder.build(getBrazeDeeplink(url))

        tracker.track(
            Event.DeepLinkOpened(getBrazeDeeplink(url), referrerData, marketplaceChannel)
        )
    }

    private fun getBrazeDeeplink(deepLink: String?) =
        deepLink ?: "lantevex://braze"
}
