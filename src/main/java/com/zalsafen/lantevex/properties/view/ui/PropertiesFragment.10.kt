package com.zalsafen.lantevex.properties.view.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.contact.ui.components.ContactsSentErrorBanner
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.fenlelia.lantevex.properties.ui.components.AdjacentZones
import com.fenlelia.lantevex.properties.ui.components.model.AdjacentZonesUiModel
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.addContactTrackingPosition
import com.zalsafen.lantevex.contact.view.model.ContactTrackPosition
import com.zalsafen.lantevex.contact.view.ui.components.CallMeBackBottomSheet
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.properties.view.model.PropertiesPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.tracking.model.Channel
import timber.log.Timber

class PropertiesFragment :
	BindableFragment<FragmentPropertiesBinding>(),
	PropertiesListView,
	RecommendedSuggestionsComponent.Listener,
	FavoriteIconComposeView,
	RecoverDiscardedPropertyView {

	private val shouldRefreshSortingOptions: MutableState<Boolean> = mutableStateOf(false)
	private val contactsFeedbackVisibility: MutableState<Boolean> = mutableStateOf(false)
	private val callMeBackFeedback: MutableState<Boolean> = mutableStateOf(false)
	private val sharedAdIndex: MutableIntState = mutableIntStateOf(0)
	private var propertyClicked: PropertyRecommendationItemPresentationModel? = null

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// This runs for every result, whatever the request code.
		hideDemandBannerFeedback()

		when (requestCode) {
			1891 -> {
				if (resultCode == Activity.RESULT_OK) {
					// The demand argument is cleared before reloading, so the new Suggest load
					// starts from the first index without it.
					clearFromDemandArgument()
					presenter.onViewReady(PropertiesArguments.Suggest(Index.first()))
				}
			}

			10023 -> {
				if (resultCode == 1800) {
					presenter.goToMyDemands()
				}
			}

			10025 -> {
				if (resultCode == 1800) {
					presenter.onViewReady(getPropertiesArgument())
				}
			}

			10026 -> {
				if (resultCode == 1800) {
					hideAuthWallContent()
					presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
				}
			}

			10027 -> {
				if (resultCode == 1800) {
					getAlertButtonViewModel().onLoggedIn()
				}
			}

			10024 -> {
				if (resultCode == 1800) {
					// sharedAdIndex counts only ItemPresentationModel entries, not every entry in
					// items. An index past the end finds nothing, so no favorite lists are opened.
					getPropertiesPresentationModel()?.items
						?.filterIsInstance<ItemPresentationModel>()
						?.getOrNull(sharedAdIndex.intValue)
						?.let { itemPresentationModel ->
							presenter.goToFavoriteLists(itemPresentationModel)
						}
				}
			}

			1898 -> {
				if (resultCode == Activity.RESULT_OK) {
					showAlertUpdatedFeedback()
				}
			}

			1899 -> {
				when (resultCode) {
					20005 -> {
						showContactsSendSuccessfully()
						presenter.onComingFromUpdates()
					}

					20004 -> {
						// favoriteId is null when the extra is absent. Items are empty when no
						// model has been set yet.
						presenter.onFavoriteAddedAfterContact(
							favoriteId = data?.getStringExtra("favoriteId"),
							items = getPropertiesPresentationModel()?.items.orEmpty()
						)
					}
				}
			}

			1894 -> {
				presenter.onComingFromUpdates()
			}
		}
		// This check runs after the request-code dispatch above, not instead of it.
		if (googleSignInActivityDelegate.handles(requestCode)) {
			when (val result = googleSignInActivityDelegate.onActivityResult(requestCode, resultCode, data)) {
				is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
					Timber.i("Signed in: $result")

					accountViewModel.onGoogleInfoReceived(result)
				}

				GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> Unit

				GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> {
					accountViewModel.onSignInCanceled()
				}

				GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> {
					accountViewModel.onSignInWithGoogleFailed()
				}

				is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> {
					accountViewModel.onUnknownErrorWhenSignInWithGoogle(result)
				}
			}
		}
		// The base class sees the result only after all handling here is done.
		super.onActivityResult(requestCode, resultCode, data)
	}

	override fun scrollToIndex(indexSelected: Index) {
		// The index counts only ItemPresentationModel entries and is mapped to a position in the
		// full items list. For example, with items [other, A, B], index 1 picks B and scrolls to
		// position 2.
		setScrollToIndexState(
			int = if (indexSelected.value != 0) {
				// If that property is missing, the function returns early and no scroll state is
				// set.
				val property = getPropertiesPresentationModel()
					?.items
					?.filterIsInstance<ItemPresentationModel>()
					?.getOrNull(indexSelected.value)
					?: return

				// indexOf compares by equality, so -1 means the property is gone from the current
				// list. Scrolling is then skipped.
				getPropertiesPresentationModel()
					?.items
					?.indexOf(property)
					?.takeIf { it != -1 }
					?: return
			} else {
				// Index 0 always scrolls to the top, with no lookup in the list.
				0
			}
		)
	}

	override fun userNoLogged() {
		logout()
	}

	private fun setupNoResultsSuggestionsModule() {
		binding.noResultsRecommendedSuggestions.setListener(this)
	}

	private fun bind(model: PropertiesPresentationModel, clearItems: Boolean) {
		// With clearItems false, the new page's items are appended to the current ones, while
		// every other field comes from the new model. For example, 20 shown plus 20 loaded gives
		// 40.
		if (clearItems) {
			setPropertiesPresentationModel(model)
		} else {
			setPropertiesPresentationModel(
				model.copy(
					items = getPropertiesPresentationModel()?.items
						.orEmpty()
						.plus(model.items)
				)
			)
		}
		showViewAsList(model.locationDescription)
	}

	override fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
		presenter.onChangeStatusFavorite(favoriteIconButtonUiModel)
	}

	override fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
		context?.longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
		presenter.onErrorAddingFavorite(favoriteIconButtonUiModel)
	}

	override fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
		context?.longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
		presenter.onErrorRemovingFavorite(favoriteIconButtonUiModel)
	}

	override fun showConfirmRemoveFavorite(
		favoriteId: String,
		favoriteIconButtonUiModel: FavoriteIconButtonUiModel
	) {
		// Nothing is shown when no property has been clicked. The favoriteId is used both for the
		// selected icon and as the propertyId.
		propertyClicked?.let {
			setConfirmRemoveFavoriteModal(
				ConfirmRemoveFavoritePresentationModel(
					favoriteIconPresentationModel = FavoriteIconPresentationModel.toSelected(
						it.favoriteIconPresentationModel,
						favoriteId
					),
					favoriteArguments = FavoriteAssignationArguments(
						propertyId = favoriteId,
						trackingFromPage = FavoriteAssignationTracking(
							screenSource = "LIST",
							pageType = Channel.ADS.rawValue
						)
					)
				)
			)
		}
	}

	private fun showCallMeBackFeedback(callPhonePresentationModel: CallPhonePresentationModel) {
		binding.bottomSheetComposeView.setContent {
			RETheme {
				CallMeBackBottomSheet(
					isVisible = callMeBackFeedback,
					callPhonePresentationModel = callPhonePresentationModel,
					goToContactForm = remember(this) {
						{ contactArguments: ContactArguments ->
							presenter.goToContactForm(contactArguments)
						}
					},
					onContactSent = remember(this) { { showContactsSendSuccessfully() } },
					onContactNotSent = remember(this) { { showContactMessageNoSent() } }
				)
			}
		}
		// The sheet reads this state, so it is set after the content is installed in order to show
		// it.
		callMeBackFeedback.value = true
	}

	private fun showContactMessageNoSent() {
		binding.bannerFeedbackCompose.setContent {
			ContactsSentErrorBanner(
				isVisible = contactsFeedbackVisibility
			)
		}
		// The banner reads this state, so it is set after the content is installed in order to
		// show it.
		contactsFeedbackVisibility.value = true
	}

	private fun onContactMessageButtonClick(
		index: Int,
		contactBarPresentationModel: ContactBarPresentationModel
	) {
		// The presenter is told about the click before the contact message is sent with the
		// CARD_LIST tracking position.
		presenter.onPropertyActionClicked(index)
		contactBarViewModel.onClickSendContactMessage(
			contactBarPresentationModel.addContactTrackingPosition(ContactTrackPosition.CARD_LIST),
			true
		)
	}

	override fun renderProperties(propertiesPresentationModel: PropertiesPresentationModel) {
		// Unlike the two renders below, this one keeps the current items and appends to them.
		shouldRefreshSortingOptions.value = true
		filtersBarViewModel.updateFilters()
		bind(propertiesPresentationModel, clearItems = false)
	}

	override fun renderNewSearchProperties(propertiesPresentationModel: PropertiesPresentationModel) {
		shouldRefreshSortingOptions.value = true
		filtersBarViewModel.updateFilters()
		bind(propertiesPresentationModel, clearItems = true)
	}

	override fun renderLoadedProperties(propertiesPresentationModel: PropertiesPresentationModel) {
		shouldRefreshSortingOptions.value = true
		filtersBarViewModel.updateFilters()
		bind(propertiesPresentationModel, clearItems = true)
	}

	override fun renderIconCreateAlert(iconCreateAlert: IconCreateAlertPresentationModel) {
		getAlertButtonViewModel().initialize(iconCreateAlert)
	}

	/**
	 * The fragment is passed in explicitly so that it can serve as the remember key for the click
	 * callback.
	 */
	@Composable
	private fun renderAdjacentZonesContent(
		model: AdjacentZonesUiModel,
		fragment: PropertiesFragment
	) {
		AdjacentZones(
			model = model,
			onUrlClicked = remember(fragment) {
				{ url: String ->
					fragment.onAdjacentZoneClicked(url)
				}
			}
		)
	}
}
