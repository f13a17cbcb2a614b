/*
 * Shows the signed-in user's own property list in a Compose view hosted inside a view-binding
 * layout, placed under the bottom bar's More tab. Each state emitted by the view model resets the
 * Compose content and wires card and action callbacks that look up a property by position in that
 * same state and forward to view model methods. Side effects from the view model can close the
 * screen, show a delete-failure dialog or send the user to auth. Deleting takes two steps: a
 * remove press notifies the view model and opens a confirmation dialog, and only its positive
 * button requests the removal.
 */
package com.zalsafen.lantevex.myproperties.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.bottombar.view.TabSection
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.myproperties.databinding.ActivityMyPropertiesComposeBinding
import com.zalsafen.lantevex.myproperties.view.viewmodel.MyPropertiesSideEffect
import com.zalsafen.lantevex.myproperties.view.viewmodel.MyPropertiesState
import com.zalsafen.lantevex.myproperties.view.viewmodel.MyPropertiesViewModel
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation
import com.zalsafen.lantevex.propertyCard.view.MyPropertyCardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.model.Draft
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyItemUiModel
import com.zalsafen.lantevex.propertyCard.view.model.Published
import com.zalsafen.lantevex.tracking.model.EventPta
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyPropertiesComposeActivity : BottomBarActivity() {

    private lateinit var binding: ActivityMyPropertiesComposeBinding

    /**
     * The lambda reads binding when it is invoked, not here, so the provider must not be used
     * before onCreate assigns binding.
     */
    override val viewProvider: ViewProvider = ViewProvider.ByViewBinding { binding }

    override val tab: Tab = Tab.More

    override val tabSection: TabSection = TabSection.MoreSection

    /**
     * parametersOf(this) hands this activity to the Koin definition that builds the view model.
     */
    internal val viewModel: MyPropertiesViewModel by viewModel { parametersOf(this) }

    private val myPropertiesNavigation: MyPropertiesNavigation by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so binding is already set if the base class reads
        // viewProvider during its own onCreate; reading the lateinit earlier throws
        // UninitializedPropertyAccessException.
        binding = ActivityMyPropertiesComposeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // setContent runs again for every emitted state, so the delegates below capture that
        // uiState and resolve a clicked position against it.
        viewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            binding.composeView.setContent {
                RETheme {
                    // topPadding comes from the base activity and pushes the content down by that
                    // amount.
                    val modifier = Modifier.padding(top = topPadding)
                    MyPropertiesScreen(
                        state = uiState,
                        myPropertiesCardBaseDelegate = object : MyPropertyCardBaseDelegate() {
                            override fun onPropertyClick(
                                position: Int,
                                clickedOnPromotionBanner: Boolean
                            ) {

                                // A Published item opens its ad by key and a Draft item goes to
                                // the draft flow. A null result from getProperty, or any other
                                // item type, does nothing.
                                when (val property =
                                    getProperty(getSuccessData(uiState), position)) {
                                    is Published -> viewModel.onAdPressed(
                                        property.property.propertyKeyPresentationModel
                                    )
                                    is Draft -> viewModel.onDraftPressed()
                                    else -> Unit
                                }
                            }

                            override fun onEditPressed(position: Int) {
                                // Editing needs a property id, so a missing item, property or id
                                // skips the call without any message.
                                getProperty(getSuccessData(uiState), position)
                                    ?.property?.propertyId
                                    ?.let { viewModel.onAdEditPressed(it) }
                            }

                            override fun onRemovePressed(position: Int) {

                                getProperty(getSuccessData(uiState), position)
                                    ?.property?.let {
                                        // The view model hears about the tap before the dialog
                                        // opens; nothing is removed until the user confirms.
                                        viewModel.onAdDeleteClicked()
                                        showDeletePropertyConfirmationDialog(it)
                                    }
                            }
                        },
                        myPropertiesActionsListener = object : MyPropertiesActionsListener {
                            override fun onNavigateUpPressed() {
                                viewModel.onExitEvent()
                            }

                            override fun onPublishAdPressed(clickSource: EventPta.OpenClickSource) {
                                viewModel.onPublishAdButtonPressed(clickSource)
                            }

                            override fun onNeedUserSupportPressed() {
                                viewModel.onUserSupportLinkPressed()
                            }

                            override fun onOnlineValuationPressed() {
                                viewModel.onOnlineValuationPressed()
                            }
                        },
                        modifier = modifier
                    ) {
                        // The trailing lambda is the screen's insurance promo click handler.
                        viewModel.onInsurancePromoClicked()
                    }
                }
            }
            // Edge-to-edge setup is applied to the Compose view after each state emission, but
            // only while currentView is non-null.
            if (currentView != null) {
                configureEdgeToEdge(binding.composeView)
            }
        }

        // The handler is tied to lifecycleScope, so it stops collecting when the activity is
        // destroyed.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { event ->
            when (event) {
                is MyPropertiesSideEffect.Exit -> finish()
                is MyPropertiesSideEffect.RemovePropertyError -> {
                    propertyDeletedError()
                }
                // Auth is started before finish(), so this screen is not left on the back stack
                // behind it.
                MyPropertiesSideEffect.GoToAuth -> {
                    myPropertiesNavigation.goToAuth(this)
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first one after onCreate.
        viewModel.onViewShown()
    }

    override fun eventReceived(event: Any) {
        super.eventReceived(event)
        // A successful password reminder closes the screen, and return skips the UserLogged check
        // below.
        if (event is BroadcastMessages && event == BroadcastMessages.REMEMBER_PASSWORD_OK) {
            finish()
            return
        }

        if (event is UserLogged) {
            // After a login event the view model is notified again, in the same way as on resume.
            viewModel.onViewShown()
        }
    }

    /**
     * An unchecked cast: it throws ClassCastException if the state is not Success when a card
     * callback fires.
     */
    private fun getSuccessData(uiState: BaseViewModel.UiState<Nothing, MyPropertiesState>) =
        (uiState as BaseViewModel.UiState.Success<MyPropertiesState>).data
    /**
     * Returns null when the state is not MyProperties, so callers must handle null.
     */
    private fun getProperty(
        uiState: MyPropertiesState,
        position: Int
    ) = (uiState as? MyPropertiesState.MyProperties)?.properties?.get(
        position
    )

    /**
     * Not cancelable, so the dialog closes only through its two buttons. The positive button
     * removes the property by its id and offer type.
     */
    private fun showDeletePropertyConfirmationDialog(property: MyPropertyItemUiModel) {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(getString(R.string.DialogManagementDeleteErrorTitle))
            // The confirmation text is parsed as HTML, so any markup in the string resource is
            // rendered.
            setMessage(getString(R.string.DialogManagementDeleteConfirm).fromHtmlCompat())
                .setCancelable(false)
                .setPositiveButton(getString(com.zalsafen.lantevex.baseui.R.string.DialogManagementBtn1)) {
                    _, _ ->
                    doRemoveProperty(property.propertyId, property.propertyKeyPresentationModel.offerType)
                }
                .setNegativeButton(getString(com.zalsafen.lantevex.baseui.R.string.DialogManagementBtn2)) {
                    // Cancelling only dismisses the dialog; the view model is not told that the
                    // user backed out.
                    dialog, _ -> cancelRemoveProperty(dialog)
                }
            create().show()
        }
    }

    private fun doRemoveProperty(propertyId: String, transaction: OfferType) {
        viewModel.onRemoveProperty(propertyId, transaction)
    }

    private fun cancelRemoveProperty(dialog: DialogInterface) {
        dialog.cancel()
    }

    /**
     * A title-less, non-cancelable error notice whose single button dismisses it.
     */
    private fun propertyDeletedError() {
        MaterialAlertDialogBuilder(this).apply {
            setCancelable(false)
                .setPositiveButton(getString(com.zalsafen.lantevex.baseui.R.string.DialogManagementBtn1)) {
                        dialog,
                        _
                    ->
                    dialog.cancel()
                }
                .setMessage(getString(R.string.ManagementAreaDeleteError))
                .show()
        }
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras, since the screen loads everything through
         * its view model.
         */
        fun getIntent(context: Context): Intent = Intent(context, MyPropertiesComposeActivity::class.java)
    }
}
