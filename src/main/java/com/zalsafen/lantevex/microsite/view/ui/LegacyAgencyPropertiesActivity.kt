/*
 * Shows an agency's page in a view-based activity that hosts three compose views: the tool bar,
 * the screen with the agency details and property list, and the error view, which swaps places
 * with that screen by visibility. The presenter is bound in onCreate and loads when onStart passes
 * it the arguments, which are parsed from a deep-link URI or from the client id extra. It answers
 * through the AgencyPropertiesView callbacks to add pages, refresh favourites or show an error.
 * The contact bar and favourite icon view models report through side effects, which are collected
 * on the lifecycle scope and mostly forwarded to the presenter. State kept in compose mutable
 * states makes the screens recompose whenever a callback changes it.
 */
package com.zalsafen.lantevex.microsite.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.ui.components.ErrorUiModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.ReferrerArgument
import com.zalsafen.lantevex.base.ui.UrlArgument
import com.zalsafen.lantevex.base.utils.extensions.isNotEmpty
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.microsite.databinding.ActivityAgencyPropertiesBinding
import com.zalsafen.lantevex.microsite.view.compose.AgencyPropertiesScreen
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPresentationModel
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPropertyPresentationModel
import com.zalsafen.lantevex.microsite.view.presenter.AgencyPropertiesArguments
import com.zalsafen.lantevex.microsite.view.presenter.AgencyPropertiesPresenter
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigator
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.presenter.AgencyIdArgument
import com.zalsafen.lantevex.propertyCard.view.presenter.LegacyAgencyContactBarPresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.properties.R as PropertiesR

/**
 * The agency microsite that AgencyPropertiesNavigation opens while the new microsite flag is off:
 * the presenter loads the agency and its properties page by page and this activity shows them in
 * the layout's compose views (tool bar, list, error view).
 */
class LegacyAgencyPropertiesActivity : BaseActivity(), AgencyPropertiesView {

    /**
     * The presenters and the contact bar view model are plain Koin injections that take this
     * activity as a parameter. The favourite view model is an AndroidX ViewModel scoped to the
     * activity, so it outlives configuration changes.
     */
    private val presenter: AgencyPropertiesPresenter by inject { parametersOf(this) }
    private val agencyContactBarPresenter: LegacyAgencyContactBarPresenter by inject { parametersOf(this) }
    private val contactBarViewModel: ContactBarViewModel by inject { parametersOf(this) }
    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel { parametersOf(this) }
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder by inject()
    /**
     * Both are assigned in onCreate; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigator: AgencyPropertiesNavigator
    private lateinit var binding: ActivityAgencyPropertiesBinding

    /**
     * The screen receives this MutableState itself, so assigning its value in the callbacks below
     * recomposes the screen. toolbarTitle and confirmRemoveFavoriteModal are delegated states,
     * read inside the composables for the same reason.
     */
    private val agencyPresentationModel = mutableStateOf<AgencyPresentationModel?>(null)
    private var toolbarTitle by mutableStateOf("")
    private var confirmRemoveFavoriteModal: ConfirmRemoveFavoritePresentationModel? by mutableStateOf(null)

    /**
     * The client id from the intent extra wins over the one the parsed arguments carry.
     */
    private val clientId by lazy {
        // The arguments are parsed here only when the extra is absent; the extra "42", for
        // example, gives AgencyIdArgument("42") without parsing them.
        intent.getStringExtra(INTENT_CLIENT_ID)?.let { id -> AgencyIdArgument(id) } ?: arguments.clientId
    }
    /**
     * Computed on first read from the intent held at that moment, then reused for the activity's
     * life.
     */
    private val arguments by lazy { initArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any of its compose views is
        // given content.
        binding = ActivityAgencyPropertiesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Taken from the activity's Koin scope with this activity as parameter; the address click
        // below depends on it.
        navigator = getKoinScope().get { parametersOf(this) }
        // Both presenters get their view here, before onStart calls onViewShown, so results of
        // that first load have a view to reach.
        presenter.bindView(this)
        agencyContactBarPresenter.bindView(this)

        // The title is read from toolbarTitle, so each page or full list that sets it updates the
        // bar. The back arrow goes through onSupportNavigateUp.
        binding.toolBar.setContent {
            RETheme {
                TopBarComponent(
                    title = RawString(toolbarTitle),
                    onBackClick = { onSupportNavigateUp() }
                )
            }
        }
        binding.agencyComposeView.setContent {
            RETheme {
                // Each agency-level click is dropped while no model is loaded, because the lookups
                // chain through ?.let. The map query joins the highlighted and extra address with
                // one space: "Main St 5" and "08001 Town" give "Main St 5 08001 Town". Agency
                // calls and messages use the agency's contact bar, while property calls and
                // messages go to the contact bar view model, whose side effects come back in the
                // handler below.
                AgencyPropertiesScreen(
                    listState = rememberLazyListState(),
                    agencyPresentationModel = agencyPresentationModel,
                    onAgencyAddressPressed = {
                        agencyPresentationModel.value?.agencyInfo?.let { agency ->
                            navigator.goToMap("${agency.addressHighlighted} ${agency.addressExtra}")
                        }
                    },
                    onQualitySealClicked = { presenter.onQualitySealClicked() },
                    onCallPhoneAgencyClicked = {
                        agencyPresentationModel.value?.agencyInfo?.contactBar?.let { presenter.goToCallPhone(it.phone) }
                    },
                    onSendMessageAgencyClicked = {
                        agencyPresentationModel.value?.agencyInfo?.contactBar?.let {
                            agencyContactBarPresenter.goToSendAgencyMessage(it.email)
                        }
                    },
                    onCallPhonePropertyClicked = { contactBarPresentationModel ->
                        contactBarViewModel.onClickContactPhoneCall(contactBarPresentationModel)
                    },
                    onSendMessagePropertyClicked = { contactBarPresentationModel ->
                        contactBarViewModel.onClickSendContactMessage(contactBarPresentationModel, false)
                    },
                    onPropertyClick = { index -> onPropertyClicked(index) },
                    onFavoriteClicked = { model -> favoriteIconViewModel.onClickFavorite(model) },
                    onImpressionsCollected = { impressions -> presenter.onImpressionsCollected(impressions) },
                    onPaginationRequested = { pageArguments -> presenter.getProperties(pageArguments) },
                    clientId = clientId
                )
                // The modal exists only while confirmRemoveFavoriteModal is non-null, and each of
                // its four actions sets it back to null, which removes the modal at the next
                // recomposition.
                confirmRemoveFavoriteModal?.let { modal ->
                    LantevexConfirmRemoveFavoriteModal(
                        mutableStateOf(true),
                        {
                            // The first action confirms the removal in the favourite view model;
                            // the second hands the favourite's assignation arguments to the
                            // presenter for a partial remove.
                            favoriteIconViewModel.confirmRemoveFavorite(modal.favoriteIconPresentationModel)
                            confirmRemoveFavoriteModal = null
                        },
                        {
                            presenter.goToFavoritePartialRemove(modal.favoriteAssignationArguments)
                            confirmRemoveFavoriteModal = null
                        },
                        { confirmRemoveFavoriteModal = null },
                        { confirmRemoveFavoriteModal = null },
                    )
                }
            }
        }
        // Runs after setContentView, so currentView, when non-null, is the layout just set.
        currentView?.let { configureEdgeToEdge(it) }

        // Collected on lifecycleScope, so collection ends with the activity. Contact form,
        // external url and phone effects go to the presenter; any other contact side effect is
        // ignored.
        contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is ContactBarSideEffect.GoToContactActivity -> presenter.goToContactForm(sideEffect.arguments)
                is ContactBarSideEffect.GoToExternalUrlContact -> presenter.goToExternalUrlContact(sideEffect.url)
                is ContactBarSideEffect.GoToCallPhone -> presenter.goToCallPhone(sideEffect.phoneNumber)
                else -> Unit
            }
        }
        // A removal that needs confirmation opens the modal above. A logged-out user, and every
        // favourite that was added or removed, is reported to the presenter.
        favoriteIconViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation ->
                    confirmRemoveFavoriteModal = sideEffect.presentationModel
                is FavoriteIconSideEffect.UserNotLogged -> presenter.onUserNotLogged()
                is FavoriteIconSideEffect.FavoriteRemoved -> presenter.onFavoriteRemoved(sideEffect.unSelectedModel)
                is FavoriteIconSideEffect.FavoriteAdded -> presenter.onFavoriteAdded(sideEffect.presentationModel)
                is FavoriteIconSideEffect.AddFavoriteError,
                is FavoriteIconSideEffect.RemoveFavoriteError -> {
                    // Either failure shows the same long toast and a warning log, leaving the list
                    // as it was.
                    longToast(BaseUiR.string.favorite_property_error_change_status)
                    Timber.w("Error change the status of favorite")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs at each return to the foreground, not only the first time, so the presenter
        // gets the same arguments again each time.
        presenter.onViewShown(arguments)
    }

    /**
     * isFinishing is false when the activity is destroyed for a configuration change, so the
     * loaded pages outlive a rotation.
     */
    override fun onDestroy() {
        // The loaded pages are kept only while the microsite is open.
        if (isFinishing) presenter.deleteAllPropertiesLoaded()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts as back, so any callback registered on the dispatcher handles it too; returning
        // true marks it as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The detail may have changed favorites or moved through the list: rebuild it from the
        // properties already loaded.
        if (requestCode == REQUEST_PROPERTY_DETAIL) presenter.getAllPropertiesLoaded()
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onPropertyClicked(index: Int) {
        // The presenter keeps the clicked position before the detail opens. The detail gets the
        // same client id, and its request code brings the return to onActivityResult.
        presenter.setSelectIndex(Index(index))
        val detailIntent = Intent(this, AgencyPropertyDetailActivity::class.java)
        detailIntent.putExtra(INTENT_CLIENT_ID, clientId.value)
        startActivityForResult(detailIntent, REQUEST_PROPERTY_DETAIL)
    }

    override fun addProperties(index: Index, updatedAgencyPresentationModel: AgencyPresentationModel) {
        // Any error view is hidden before the new content is set.
        showList()
        val current = agencyPresentationModel.value
        // The first page replaces the list; later pages are appended to it.
        agencyPresentationModel.value = if (current == null || index == Index.first()) {
            updatedAgencyPresentationModel
        } else {
            // Example: 20 properties shown and a later page of 20 gives 40, with the agency info
            // and toolbar of the new page. A first page, or any page arriving while nothing is
            // loaded, replaces everything.
            updatedAgencyPresentationModel.copy(
                agencyProperties = current.agencyProperties + updatedAgencyPresentationModel.agencyProperties
            )
        }
        // The title always follows the latest page received.
        toolbarTitle = updatedAgencyPresentationModel.toolbar.title
    }

    override fun changeStatusFavorite(updatedAgencyPresentationModel: List<AgencyPropertyPresentationModel>) {
        // Replaces only the property list and keeps the agency info. Nothing happens while no
        // model is loaded, since the copy is a null-safe call.
        agencyPresentationModel.value = agencyPresentationModel.value?.copy(agencyProperties = updatedAgencyPresentationModel)
    }

    override fun initializeListWithAllProperties(updatedAgencyPresentationModel: AgencyPresentationModel) {
        showList()
        // Replaces the whole model with no merging, whatever was shown before.
        agencyPresentationModel.value = updatedAgencyPresentationModel
        toolbarTitle = updatedAgencyPresentationModel.toolbar.title
    }

    override fun zeroResults() {
        // With no results, an illustration and the list's no-data texts take the place of the
        // list.
        showError {
            ErrorViewComposeComponent(
                model = ErrorUiModel(
                    illustration = BaseUiR.drawable.illustration_error,
                    title = PropertiesR.string.ListNoData1,
                    description = PropertiesR.string.ListNoData2,
                )
            )
        }
    }

    override fun showInternetError() {
        // The network and generic errors differ only in the ErrorViewType passed.
        showError { ErrorViewComposeComponent(errorTypeType = ErrorViewType.NetworkErrorType) }
    }

    override fun showGenericError() {
        showError { ErrorViewComposeComponent(errorTypeType = ErrorViewType.GenericErrorType) }
    }

    private fun showList() {
        // showList and showError each make one of the two compose views visible and the other
        // gone.
        binding.agencyErrorComposeView.visibility = View.GONE
        binding.agencyComposeView.visibility = View.VISIBLE
    }

    private fun showError(content: @androidx.compose.runtime.Composable () -> Unit) {
        binding.agencyComposeView.visibility = View.GONE
        binding.agencyErrorComposeView.visibility = View.VISIBLE
        // The error content is replaced on each call and wrapped in the app theme.
        binding.agencyErrorComposeView.setContent { RETheme(content = content) }
    }

    private fun initArguments(): AgencyPropertiesArguments {
        // A deep-link URI yields FromUrl arguments, with the client id from its query; otherwise
        // the first page of the client id extra.
        return intent?.data?.takeIf { it.isNotEmpty() }?.let {
            // The referrer is set only when the platform reports one, and the marketplace track is
            // read from the full URI string. A URI ending in "?clientId=123" gives
            // AgencyIdArgument("123"), while a URI without that query gives an empty id.
            AgencyPropertiesArguments.FromUrl(
                url = UrlArgument(it.toString()),
                referrer = ActivityCompat.getReferrer(this)?.run { ReferrerArgument(toString()) },
                marketplaceTrack = marketplaceChannelBuilder.getMarketplaceTrack(it.toString()),
                clientId = AgencyIdArgument(it.getQueryParameter(INTENT_CLIENT_ID) ?: "")
            )
        } ?: AgencyPropertiesArguments.Standard(
            Index.first(),
            AgencyIdArgument(intent.getStringExtra(INTENT_CLIENT_ID).orEmpty())
        )
    }

    companion object {
        /**
         * One key names the intent extra, the deep-link query parameter and the extra passed to
         * the detail.
         */
        private const val INTENT_CLIENT_ID = "clientId"
        /**
         * Matched in onActivityResult to know the detail has returned.
         */
        private const val REQUEST_PROPERTY_DETAIL = 1

        /**
         * Copies the extras and the data URI, so a deep link opens the same agency.
         */
        fun createIntent(context: Context?, originalIntent: Intent): Intent =
            Intent(context, LegacyAgencyPropertiesActivity::class.java).apply {
                originalIntent.extras?.let { putExtras(it) }
                // Extras are copied only when present, but data is copied even when null.
                data = originalIntent.data
            }

        fun createIntent(context: Context?, clientId: String): Intent =
            Intent(context, LegacyAgencyPropertiesActivity::class.java).apply {
                // Only the client id is set, with no data URI, so initArguments takes the Standard
                // branch.
                putExtra(INTENT_CLIENT_ID, clientId)
            }
    }
}
