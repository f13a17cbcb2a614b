/*
 * Runs the splash startup sequence and decides where to go next. When the view is shown, it starts
 * consent prompting, referrer tracking and user attribute tracking. After consents are answered,
 * the view calls onLoad. That runs migrations, then language setup, then the onboarding check, in
 * order. Finally doRedirection hides loading and navigates through SplashNavigator.
 */
package com.zalsafen.lantevex.splash.view.presenter

import com.pelvoria.lantevex.v5.onboard.usecase.GetOnboardShownUseCase
import com.pelvoria.lantevex.v5.onboard.usecase.SetOnboardShownUseCase
import com.pelvoria.lantevex.v5.tracker.installreferrer.AndroidReferrerTracker
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import com.zalsafen.lantevex.language.domain.usecase.InitializeLanguageUseCase
import com.zalsafen.lantevex.migration.usecase.UpdateMigrationsUseCase
import com.zalsafen.lantevex.splash.view.navigator.SplashNavigator
import com.zalsafen.lantevex.splash.view.ui.SplashView
import com.zalsafen.lantevex.tracker.SegmentAttributeTracker
import com.zalsafen.lantevex.tracking.common.segment.SegmentBrazeAttributesBuilder
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber

class SplashPresenter(
    private val updateMigrationsUseCase: UpdateMigrationsUseCase,
    private val setOnboardShownUseCase: SetOnboardShownUseCase,
    private val getOnboardShownUseCase: GetOnboardShownUseCase,
    private val initializeLanguageUseCase: InitializeLanguageUseCase,
    private val navigator: SplashNavigator,
    private val androidReferrerTracker: AndroidReferrerTracker,
    private val consentsPresenterDelegate: ConsentsPresenterDelegate,
    private val segmentBrazeAttributesBuilder: SegmentBrazeAttributesBuilder,
    private val segmentAttributeTracker: SegmentAttributeTracker
) : BaseRxPresenter<SplashView>() {

    fun onViewShown() {
        consentsPresenterDelegate.showConsents(view)

        androidReferrerTracker.init()

        segmentBrazeAttributesBuilder.build { segmentBrazeAttributes ->
            segmentAttributeTracker.track(
                segmentBrazeAttributes.userId,
                segmentBrazeAttributes.userName,
                segmentBrazeAttributes.attributes
            )
        }
    }

    /**
     * Migration failures are logged and swallowed so startup continues. Errors from language setup
     * or the onboarding flag go to the error handler, which only logs them, so no redirection
     * happens.
     */
    fun onLoad(versionCode: Long) {
        val single = rxCompletable { updateMigrationsUseCase.execute(versionCode) }
            .doOnError { throwable ->
                Timber.w(throwable, "Migrations failed")
            }
            .onErrorComplete()
            .andThen(rxCompletable { initializeLanguageUseCase.initializeLanguage() })
            .andThen(rxSingle { getOnboardShownUseCase.execute() })
            .flatMap {
                // Marks onboarding as shown, then passes on the flag read before this write. On a
                // first launch doRedirection still receives false and goes to onboarding, while
                // later launches receive true.
                rxCompletable { setOnboardShownUseCase.execute(true) }
                    .andThen(Single.just(it))
            }
        single.execute(
            this::doRedirection,
            { throwable -> Timber.w(throwable, "Error loading Splash") },
            false
        )
    }

    /**
     * True goes to home and false goes to onboarding. A null view leaves the navigator with
     * nothing to start or finish.
     */
    private fun doRedirection(onboardWasShown: Boolean) {
        view?.hideLoading()
        if (onboardWasShown) {
            navigator.goToHome(view)
        } else {
            navigator.goToOnboard(view)
        }
    }
}
