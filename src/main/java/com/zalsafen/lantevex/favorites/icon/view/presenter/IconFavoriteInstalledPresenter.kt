/*
 * Handles taps on a favorite icon by first asking whether a user is logged in. If so, it maps the
 * icon's data to a domain key, adds or removes the favorite through the use cases, and pushes the
 * flipped icon state or an error to the view. If not, it records the intent and opens the login
 * screen, then listens on the app-wide RxBus for a UserLogged event and asks the view to repeat
 * the favorite click. The bus listener lives in its own CompositeDisposable, which clear() empties
 * at ON_DESTROY.
 */
package com.zalsafen.lantevex.favorites.icon.view.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.zalsafen.lantevex.account.view.AuthNavigator
import com.zalsafen.lantevex.account.view.ui.InitialFragmentType
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.base.rxBus.RxBus
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetContext
import com.zalsafen.lantevex.favorite.domain.usecase.AddFavoriteUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.RemoveFavoriteUseCase
import com.zalsafen.lantevex.favorites.icon.view.model.mapper.IconFavoriteViewNewFavoriteKeyDomainMapper
import com.zalsafen.lantevex.favorites.icon.view.tracker.IconFavoriteTracker
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconViewModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import timber.log.Timber

class IconFavoriteInstalledPresenter(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val tracker: IconFavoriteTracker,
    private val authNavigator: AuthNavigator,
    private val iconFavoriteViewNewFavoriteKeyDomainMapper: IconFavoriteViewNewFavoriteKeyDomainMapper,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) : BaseRxPresenter<FavoriteIconView>(), IconFavoritePresenter {

    /**
     * Holds at most one bus subscription, because subscribeRxBus clears it before adding. clear()
     * disposes the contents but leaves the container usable, so a later login prompt can subscribe
     * again.
     */
    private val busCompositeDisposable = CompositeDisposable()

    override fun onClickFavorite(favoriteIconViewModel: FavoriteIconViewModel) {
        // The animation starts before the login check resolves, so it plays even when the tap ends
        // on the login screen.
        view?.applyAnimation()

        execute(isUserLoggedUseCase.userIsLogged(),
            onSuccess = { isLogged ->
                if (isLogged) {
                    // When logged in, the icon's current state picks the action: UnSelected adds
                    // the favorite and Selected removes it.
                    when (favoriteIconViewModel) {
                        is FavoriteIconViewModel.UnSelected -> {
                            doAddFavorite(favoriteIconViewModel)
                        }
                        is FavoriteIconViewModel.Selected -> {
                            doRemoveFavorite(favoriteIconViewModel)
                        }
                    }
                } else {
                    // When logged out, the same tracking call the add or remove path would make
                    // still fires, but the icon keeps its state.
                    when (favoriteIconViewModel) {
                        is FavoriteIconViewModel.UnSelected -> {
                            tracker.trackAddFavourite(favoriteIconViewModel.favoriteIconTrack)
                        }
                        is FavoriteIconViewModel.Selected -> {
                            tracker.trackRemoveFavourite(favoriteIconViewModel.favoriteIconTrack)
                        }
                    }
                    showLogin()
                }
            }
        )
    }

    private fun doRemoveFavorite(
        favoriteIconViewModel: FavoriteIconViewModel.Selected
    ) {
        // Tracking happens before the removal is tried, so failed attempts are counted too;
        // trackFavouriteRemoved fires only after success.
        tracker.trackRemoveFavourite(favoriteIconViewModel.favoriteIconTrack)

        // Mapping inside fromCallable turns a mapper exception into a stream error that reaches
        // onError, instead of a throw from this method.
        val single = Single
            .fromCallable {
                propertyKeyViewDomainMapper.map(favoriteIconViewModel.propertyKey)
            }
            .flatMap { propertyKey -> removeFavoriteUseCase.removeFavorite(propertyKey) }

        execute(
            single,
            onSuccess = { removed ->
                if (removed) {
                    // Copies the key, track and share model unchanged; only the
                    // Selected/UnSelected state flips.
                    val unselectedFavoriteIcon =
                        initializeIconFavoriteViewModelUnSelected(favoriteIconViewModel)
                    view?.changeStatusFavorite(unselectedFavoriteIcon)
                    tracker.trackFavouriteRemoved()
                } else {
                    view?.errorToChangeStatusFavorite()
                }
            },
            onError = { view?.errorToChangeStatusFavorite() }
        )
    }

    private fun doAddFavorite(
        favoriteIconViewModel: FavoriteIconViewModel.UnSelected
    ) {
        tracker.trackAddFavourite(favoriteIconViewModel.favoriteIconTrack)

        // The new favorite is built from favoriteIconTrack, whereas removal maps only propertyKey.
        val single = Single.fromCallable {
            iconFavoriteViewNewFavoriteKeyDomainMapper.map(favoriteIconViewModel.favoriteIconTrack)
        }
            .flatMap { newFavorite -> addFavoriteUseCase.addFavorite(newFavorite) }


        execute(
            single,
            onSuccess = { added ->
                if (added) {
                    val selectedFavoriteIcon =
                        initializeIconFavoriteViewModelSelected(favoriteIconViewModel)
                    view?.changeStatusFavorite(selectedFavoriteIcon)
                    tracker.trackFavouriteAdded(favoriteIconViewModel.favoriteIconTrack)

                    // The share prompt appears only when the model carries an iconShareViewModel,
                    // and only after the icon has changed.
                    selectedFavoriteIcon.iconShareViewModel?.let {
                        view?.showShareAfterFavorite(it)
                    }
                } else {
                    view?.errorToChangeStatusFavorite()
                }
            },
            onError = { view?.errorToChangeStatusFavorite() }
        )
    }

    private fun initializeIconFavoriteViewModelUnSelected(favoriteIconViewModel: FavoriteIconViewModel.Selected): FavoriteIconViewModel.UnSelected {
        return FavoriteIconViewModel.UnSelected(
            favoriteIconViewModel.propertyKey,
            favoriteIconViewModel.favoriteIconTrack,
            favoriteIconViewModel.iconShareViewModel
        )
    }

    private fun initializeIconFavoriteViewModelSelected(favoriteIconViewModel: FavoriteIconViewModel.UnSelected): FavoriteIconViewModel.Selected {
        return FavoriteIconViewModel.Selected(
            favoriteIconViewModel.propertyKey,
            favoriteIconViewModel.favoriteIconTrack,
            favoriteIconViewModel.iconShareViewModel
        )
    }

    private fun showLogin() {
        // If the view is not a NavigationAwareView or has no context, this returns early. No bus
        // subscription is made, and no login screen opens.
        val context = (view as? NavigationAwareView).safeGetContext() ?: return
        // The bus subscription must exist before the login screen opens, or a UserLogged event
        // posted once login succeeds would be missed. Each login prompt replaces the subscription
        // of the one before, and the last stays active until a login arrives or clear() runs.
        subscribeRxBus()
        authNavigator.showLogin(context, InitialFragmentType.BenefitsFavorite)
    }

    private fun subscribeRxBus() {
        // Clearing first keeps repeated prompts from stacking listeners, each of which would call
        // favoritePropertyClick on one login.
        busCompositeDisposable.clear()
        busCompositeDisposable.add(
            RxBus.getInstance().toObservable().subscribe(
                { event -> handleBusEvent(event) },
                { e -> Timber.e(e, "Error subscribing to Rx bus") }
            )
        )
    }

    private fun handleBusEvent(event: Any) {
        // Other event types are ignored and the subscription stays active. On UserLogged, it is
        // cleared before the view call so one login triggers exactly one repeat.
        if (event is UserLogged) {
            busCompositeDisposable.clear()
            view?.favoritePropertyClick()
        }
    }

    /**
     * Runs when an observed lifecycle reaches ON_DESTROY, dropping any bus listener left over from
     * a login prompt that never completed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        busCompositeDisposable.clear()
    }
}
