/*
 * Shows the screen that follows creating a saved-search alert. It reads its arguments from the
 * launching intent and renders one of two Compose screens, chosen by whether the alert's ui model
 * marks a custom zone. User actions are passed to PostAlertCreatedViewModel, and the activity
 * reacts to its side effects by closing, opening a share chooser, showing an error banner or
 * showing a push-consent modal. Two mutableStateOf flags owned by the activity carry those
 * side-effect results into the composed UI. The companion's createIntent builds the launching
 * intent, storing the arguments under the same private key that onCreate reads.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.ShareAlertsFeature
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.view.ui.viewmodel.PostAlertCreatedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PostAlertCreatedActivity : BaseActivity() {
    /**
     * Koin builds the view model with this activity as a parameter, and the delegate resolves it
     * lazily on first use in onCreate.
     */
    private val postAlertCreatedViewModel by viewModel<PostAlertCreatedViewModel> { parametersOf(this) }
    /**
     * Queried whenever either screen is composed, to decide whether its share action is shown.
     */
    private val shareAlertsFeature: ShareAlertsFeature by inject()
    /**
     * Assigned in onCreate before setContent, using orEmpty so the lateinit is initialised even
     * when the intent carries no arguments.
     */
    private lateinit var savedSearchId: String
    private lateinit var savedSearchHashId: String
    /**
     * Set to true only by the ShouldShowPushPermissions side effect. Both screens receive the
     * state object itself rather than its current value.
     */
    private val showPushNotificationsConsentModal = mutableStateOf(false)
    /**
     * Set to true by the ErrorCreatingAlert side effect. The banner's visibility is bound to this
     * same state object.
     */
    private val showErrorBanner = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied only when currentView is non-null; otherwise this step is skipped without error.
        currentView?.let { configureEdgeToEdge(it) }

        // API 33 and above use the typed getParcelableExtra overload. Older releases need the
        // deprecated generic overload, hence the suppression.
        val arguments = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(POST_CREATED_ALERT_ARGUMENTS, PostCreatedAlertArguments::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<PostCreatedAlertArguments>(POST_CREATED_ALERT_ARGUMENTS)
        }
        // Both ids are read once here and captured by the click lambdas below, so they must be
        // assigned before the state collector calls setContent.
        savedSearchId = arguments?.savedSearchId.orEmpty()
        savedSearchHashId = arguments?.savedSearchHashId.orEmpty()
        // This is null when the extra is absent. The same arguments are reused for every
        // adjacent-zone alert.
        val newArguments = arguments
        // Both view-model requests start before the state and side-effect collectors below are
        // attached.
        postAlertCreatedViewModel.loadAdjacentZones(newArguments)
        postAlertCreatedViewModel.shouldShowPushesPermissionsBottomSheet()
        // Every state delivered to this block replaces the activity's content with a fresh
        // setContent call. The lifecycle and its scope are handed to handleState for the
        // collection.
        postAlertCreatedViewModel.state.handleState(
            lifecycleScope = lifecycleScope,
            lifecycle = lifecycle
        ) { uiState ->
            setContent {
                RETheme {
                    LantevexScaffold(
                        modifier = Modifier.padding(top = topPadding),
                        uiState = uiState,
                        successContent = {
                            if (it.uiModel.isCustomZone) {
                                // Custom-zone alerts get a screen where the alert can be renamed.
                                // Continuing saves the edited title against savedSearchId instead
                                // of only exiting. Accepting or dismissing the push consent both
                                // mark it as seen, and only accepting then requests activation.
                                CustomZoneAlertCreatedScreen(
                                    state = it,
                                    showRenameAlert = postAlertCreatedViewModel.isRenameAlertEnabled(),
                                    showShareAlert = shareAlertsFeature.isEnabled(),
                                    showPushNotificationsConsentModal = showPushNotificationsConsentModal,
                                    onContinuePressed = { newTitle ->
                                        postAlertCreatedViewModel.onExitSavingTitle(savedSearchId, newTitle)
                                    },
                                    onShareClick = {
                                        postAlertCreatedViewModel.onShareAlertPressed(savedSearchHashId)
                                    },
                                    onPushConsentAccepted = {
                                        postAlertCreatedViewModel.setPushesNotificationsPermissionsSeen()
                                        postAlertCreatedViewModel.onActivatePermissionsClicked()
                                    },
                                    onPushConsentDismissed = {
                                        postAlertCreatedViewModel.setPushesNotificationsPermissionsSeen()
                                    }
                                )
                            } else {
                                // Other alerts show the adjacent-zones screen. Tapping a zone
                                // passes its id together with the original intent arguments, which
                                // may be null. Continuing here exits without saving a title.
                                PropertiesAdjacentLocationsAlertComposeContent(
                                    showNotificationBanner = postAlertCreatedViewModel.isPermissionBannerEnabled(),
                                    showShareAlert = shareAlertsFeature.isEnabled(),
                                    showPushNotificationsConsentModal = showPushNotificationsConsentModal,
                                    state = it,
                                    onContinuePressed = {
                                        postAlertCreatedViewModel.onExitEvent()
                                    },
                                    onModifyPressed = {
                                        postAlertCreatedViewModel.onModifyFiltersPressed(savedSearchId)
                                    },
                                    onAdjacentZoneClick = { zoneId ->
                                        postAlertCreatedViewModel.onAdjacentCreateAlertPressed(zoneId, newArguments)
                                    },
                                    onShareAlertPressed = {
                                        postAlertCreatedViewModel.onShareAlertPressed(savedSearchHashId)
                                    },
                                    onNotificationBannerPressed = postAlertCreatedViewModel::onNavToSettings,
                                    onPermissionsModalConfirmed = {
                                        postAlertCreatedViewModel.setPushesNotificationsPermissionsSeen()
                                        postAlertCreatedViewModel.onActivatePermissionsClicked()
                                    },
                                    onPermissionsModalDismissed = {
                                        postAlertCreatedViewModel.setPushesNotificationsPermissionsSeen()
                                    }
                                )
                            }
                        },
                        errorContent = {},
                        initialContent = {},
                        topBar = {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(24.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The close button uses the same onExitEvent as the adjacent-zones
                                // screen's continue action.
                                IconButton(
                                    modifier = Modifier.size(40.dp),
                                    onClick = postAlertCreatedViewModel::onExitEvent
                                ) {
                                    Icon(
                                        painterResource(R.drawable.ic_createalert_close),
                                        contentDescription = "Close alert creation"
                                    )
                                }
                            }
                            if (showErrorBanner.value) LantevexBanner(
                                visible = showErrorBanner,
                                bannerType = BannerType.topError,
                                content = { Text(text = "Error creando la alerta") }
                            )
                        }
                    )
                }
            }
        }

        // Side effects are handled here rather than inside the composed content, so finishing and
        // opening the chooser run outside composition.
        postAlertCreatedViewModel.sideEffect.handleSideEffect(
            lifecycleScope = lifecycleScope,
            lifecycleOwner = this,
        ) { sideEffect ->
            when (sideEffect) {
                PostAlertCreatedViewModel.PostAlertCreatedSideEffects.Exit -> finish()
                is PostAlertCreatedViewModel.PostAlertCreatedSideEffects.ShareAlert -> showShareAlertDialog(
                    context = this,
                    sideEffect.url
                )

                // This is the only place in the activity where the banner flag changes.
                PostAlertCreatedViewModel.PostAlertCreatedSideEffects.ErrorCreatingAlert -> showErrorBanner.value = true
                is PostAlertCreatedViewModel.PostAlertCreatedSideEffects.ShouldShowPushPermissions -> {
                    // The modal needs both conditions: the view model asks for it, and the runtime
                    // permission is missing. Below API 33 arePushNotificationsDisabled is false,
                    // so the modal never opens there whatever sideEffect.show holds.
                    if (arePushNotificationsDisabled && sideEffect.show) {
                        showPushNotificationsConsentModal.value = true
                    }
                }
            }
        }
    }

    /**
     * Builds a text/html share whose text is the two description strings joined by a comma and a
     * space, followed by a blank line and the url. It then opens the system chooser titled with
     * the share-button string. The strings come from this activity's resources, not from the
     * context argument.
     */
    private fun showShareAlertDialog(context: Context, url: String) {
        ShareCompat.IntentBuilder(context)
            .setType("text/html")
            .setText(
                resources.getString(R.string.demand_share_alert_description) +
                        ", " + resources.getString(R.string.demand_share_alert_description_ending) +
                        "\n\n" + url
            )
            .setSubject(
                resources.getString(R.string.alert_created_share_alert_description),
            )
            .setChooserTitle(
                resources.getString(R.string.alert_created_share_alert_button),
            )
            .startChooser()
    }

    /**
     * Recomputed on every read. On releases before API 33 the check stops at the version test and
     * yields false.
     */
    private val arePushNotificationsDisabled: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED

    /**
     * Only a successful result from that flow closes this screen, and this activity's own
     * launching intent is returned as the result data. Every result, matching or not, is still
     * forwarded to super.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1898: request code of the alert creation flow
        if (requestCode == 1898 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * The key shared by createIntent and onCreate. Arguments put under any other key are not
         * found, so callers should build the intent through createIntent.
         */
        private const val POST_CREATED_ALERT_ARGUMENTS = "postCreatedAlertArguments"

        /**
         * Stores the arguments as a parcelable extra, which onCreate reads back with the getter
         * matching the API level.
         */
        fun createIntent(context: Context, arguments: PostCreatedAlertArguments): Intent {
            return Intent(
                context,
                PostAlertCreatedActivity::class.java
            ).apply {
                putExtra(POST_CREATED_ALERT_ARGUMENTS, arguments)
            }
        }
    }
}
