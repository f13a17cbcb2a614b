/*
 * Handles an incoming push by saving the matched properties carried in its extra JSON,
 * broadcasting refreshed match counters, and then choosing which notification to show.
 * onPushReceived runs the save and the login check as one chain. Logged-in users get the Braze
 * notification. Others get an SNS notification built from a DemandsPush, which is parsed again
 * from the same extra. Any failure in saving or checking login falls back to the Braze
 * notification.
 */
package com.zalsafen.lantevex.demands.push.presenter

import com.google.gson.reflect.TypeToken
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.rxBus.RxBus
import com.zalsafen.lantevex.base.utils.GsonWrapper
import com.zalsafen.lantevex.demands.push.domain.model.PushData
import com.zalsafen.lantevex.demands.push.view.AlertsPushView
import com.zalsafen.lantevex.matches.data.model.DemandsPush
import com.zalsafen.lantevex.matches.data.model.MatchedPropertiesDataModel
import com.zalsafen.lantevex.matches.domain.usecase.GetMatchesCountersUseCase
import com.zalsafen.lantevex.matches.domain.usecase.SaveMatchedPropertiesUseCase
import com.zalsafen.lantevex.notifications.view.model.MatchNotificationModel
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class AlertsPushPresenter(
        private val gsonWrapper: GsonWrapper,
        private val isUserLoggedUseCase: IsUserLoggedUseCase,
        private val saveMatchedPropertiesUseCase: SaveMatchedPropertiesUseCase,
        private val getMatchesCountersUseCase: GetMatchesCountersUseCase)
    : BaseRxPresenter<AlertsPushView>() {

    /**
     * Assigned at the start of onPushReceived. Reading it before any push has arrived would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var pushData: PushData

    private fun parseExtraJson(data: PushData): Map<String, String>? = data.extra?.let {
        // The anonymous TypeToken subclass keeps the generic Map type, which erasure would
        // otherwise lose. A null extra yields null instead of a parse.
        val type = object : TypeToken<Map<String, String>?>() {}.type
        gsonWrapper.fromJson<Map<String, String>>(it, type)
    }

    fun onPushReceived(data: PushData) {
        Timber.i("Push received: $data")
        pushData = data
        // andThen subscribes to the login check only after storing completes. An error from either
        // step skips the success callback and goes to the error callback.
        execute(
                storeMatches(pushData)
                        .andThen(isUserLoggedUseCase.userIsLogged()),
                { isLogged ->
                    if (isLogged)
                        view?.showBrazeNotification()
                    else
                        view?.showSnsNotification(data)
                    Timber.i("Notification shown successfully")
                },
                {
                    Timber.e(it, "Error handling push")
                    // Braze is shown even when the matches could not be stored.
                    view?.showBrazeNotification()
                }
        )
    }

    /**
     * Called through view?., so it runs only while a view is attached. The result goes to whatever
     * view is attached when parsing finishes.
     */
    private fun AlertsPushView.showSnsNotification(data: PushData) {
        execute(
                Single.fromCallable {
                    // A missing pushType is only logged and does not stop the parse.
                    if (data.pushType.isNullOrEmpty())
                        Timber.w("SNS push doesn't have pushType. It might fail when parsing matches.")

                    data
                }
                        .flatMap { parseDemandsPush(it) },
                {
                    Timber.i("Showing SNS notification")
                    this@AlertsPushPresenter.view?.showNotification(it, data)
                },
                { Timber.e(it, "Could not show SNS notification") }
        )
    }

    /**
     * A missing extra or a missing "savedSearches" key fails the Single through error(). Malformed
     * or null array JSON instead becomes an empty DemandsPush, so the notification still shows,
     * with no matches.
     */
    @Suppress("USELESS_CAST", "RemoveExplicitTypeArguments")
    private fun parseDemandsPush(pushData: PushData): Single<DemandsPush> = Single.just(pushData)
            .map { parseExtraJson(pushData) ?: error("Could not extract extra from push data") }
            .map { it["savedSearches"] ?: error("Extra doesn't have 'savedSearches'") }
            .map { jsonString ->
                val data: List<MatchedPropertiesDataModel> = try {
                    val type = object : TypeToken<List<MatchedPropertiesDataModel>?>() {}.type
                    gsonWrapper.fromJson<List<MatchedPropertiesDataModel>>(jsonString, type).orEmpty()
                } catch (t: Throwable) {
                    Timber.e(t, "Could not parse json '$jsonString'")
                    emptyList<MatchedPropertiesDataModel>()
                }
                DemandsPush(data)
            }

    /**
     * Uses the same extraction as parseDemandsPush. Here a failure aborts the whole onPushReceived
     * chain, which leads to the Braze fallback.
     */
    private fun storeMatches(data: PushData): Completable {
        return Single.just(data)
                .doOnSuccess {
                    Timber.i("Storing matches")
                    Timber.v("PushData: $it")
                }
                .map { parseExtraJson(it) ?: error("Could not extract extra from push data") }
                .map { it["savedSearches"] ?: error("Extra doesn't have 'savedSearches'") }
                .flatMapCompletable { handlePush(it) }
    }

    /**
     * Counters are broadcast only after the save completes.
     */
    fun handlePush(savedSearchesJson: String): Completable {
        return saveMatchedPropertiesUseCase
                .saveMatchedProperties(savedSearchesJson)
                .andThen(sendMatchesCountersBusMessage())
    }

    private fun sendMatchesCountersBusMessage(): Completable {
        return getMatchesCountersUseCase
                .getCounters()
                .concatMapCompletable { matchesCounters ->
                    Completable.fromAction {
                        RxBus.getInstance().send(MatchNotificationModel(matchesCounters))
                    }
                }
    }
}
