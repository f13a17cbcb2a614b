package com.zalsafen.lantevex.app.view.presenter

import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import com.zalsafen.lantevex.consents.ui.view.ConsentsView
import com.zalsafen.lantevex.navigation.app.MainRouter
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack
import com.zalsafen.lantevex.tracking.model.ReferrerData

class MainPresenter(
    private val consentsPresenterDelegate: ConsentsPresenterDelegate,
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder,
    private val referrerDataBuilder: ReferrerDataBuilder,
    private val tracker: TaggingPlanTracker,
    private val router: MainRouter
) : BasePresenter<Any?>() {

    fun onViewShown() {
        // The cast throws if the current view is null or does not implement ConsentsView.
        consentsPresenterDelegate.showConsents(view as ConsentsView)
    }

    fun onLoad(extras: Map<String, String>?, url: String?) {
        // Extras take precedence over the url. With neither, the channel is built from an empty
        // string.
        val marketplaceTrack: MarketplaceTrack = if (extras != null) {
            marketplaceChannelBuilder.getMarketplaceTrack(extras)
        } else {
            marketplaceChannelBuilder.getMarketplaceTrack(url ?: "")
        }
        // A missing url falls back to the same constant here and in the event, so the referrer
        // data and the tracked url always agree.
        val referrerData: ReferrerData =
            referrerDataBuilder.build(url ?: "lantevex://braze")

        val event = Event.DeepLinkOpened(
            deeplinkUrl = url ?: "lantevex://braze",
            referrerData = referrerData,
            marketplaceTrack = marketplaceTrack
        )
        // Tracking runs on every load, including loads with no url or extras.
        tracker.track(event)
    }

    fun redirectDeepLink(id: String, url: String, queryParams: Map<String, Any>) {
        router.openDeepLink(id, url, queryParams)
    }
}
