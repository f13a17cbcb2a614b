/*
 * Shows a property's features inside a RecyclerView row by hosting Compose content in a
 * ComposeView. Each bind restarts side-effect collection, asks the injected view model to load the
 * row's features, and then sets Compose content that follows the view model's state. A success
 * state renders DetailFeatures, and error states show a toast or log the user out. An
 * energy-certificate side effect opens an image dialog. DetailFeatures draws a divider, headings,
 * text features in rows, energy features, an energy-info link and, for the extras variant, a
 * show-all button.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.ui.model.DetailItemFeaturesUiModel
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateImageUiModel
import com.zalsafen.lantevex.property.ui.presenter.DetailFeaturesSideEffect
import com.zalsafen.lantevex.property.ui.presenter.DetailFeaturesUiState
import com.zalsafen.lantevex.property.ui.presenter.DetailFeaturesViewModel
import com.zalsafen.lantevex.property.ui.screen.EnergyCertificateImageDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.property.R as PropertyR
import com.zalsafen.lantevex.property.detail.ui.model.FeaturesUiModel
import com.zalsafen.lantevex.property.ui.model.BasicFeatureUiModel
import com.zalsafen.lantevex.property.ui.screen.modules.components.DetailBasicFeatureEnergyComponent
import com.zalsafen.lantevex.property.ui.screen.modules.components.DetailPropertyFeatureComponent

class DetailFeaturesViewHolder(
    private val view: ComposeView,
    private val imageLoader: ImageLoader,
) : RecyclerView.ViewHolder(view),
    KoinComponent {

    /**
     * Koin resolves this lazily with the holder's context as the parameter, so the first bind
     * creates the view model and later binds of the same holder reuse it.
     */
    private val viewModel: DetailFeaturesViewModel by inject { parametersOf(context) }
    /**
     * Side-effect collectors run here on the main dispatcher, so the certificate dialog is created
     * on the UI thread.
     */
    private val scope = MainScope()
    /**
     * Holds the one active side-effect collector, so a rebind can cancel it before starting a new
     * one.
     */
    private var sideEffectJob: Job? = null

    /**
     * Collection of side effects starts before loading, and the content lambda is set last, so the
     * UI reads whatever state the load has produced.
     */
    fun bind(uiModel: DetailItemFeaturesUiModel) {
        observeSideEffects()
        viewModel.loadFeatures(uiModel.features)
        view.setContent {
            RETheme {
                // This collects only while the composition's lifecycle owner is at least STARTED,
                // and recomposes on each new state.
                val state = viewModel.state.collectAsStateWithLifecycle()
                when (val state = state.value) {
                    is UiState.Success -> {
                        // The cast assumes a success state always carries
                        // DetailFeaturesUiState.Success data; any other payload throws
                        // ClassCastException.
                        val successState = state.data as DetailFeaturesUiState.Success
                        DetailFeatures(
                            features = uiModel.features,
                            featuresList = successState.data,
                            onShowMoreFeaturesClick = {
                                viewModel.onShowMoreFeaturesClick(it)
                            },
                            onEnergyCertificateClick = { viewModel.onShowEnergyCertificatePressed() },
                        )
                    }
                    // Generic and custom errors share one toast, whatever the custom error holds.
                    UiState.Error.GenericError, is UiState.Error.CustomError -> {
                        showGenericError()
                    }
                    // A network failure gets its own connection toast rather than the generic one.
                    UiState.Error.NetworkError -> showInternetError()
                    // An unauthorized response ends the session through the hosting activity.
                    UiState.Error.UnauthorizedError -> logout()
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * The new ComposeView takes the parent's context, which the holder's context, and so the
         * Koin parameter and the dialogs, are then based on.
         */
        fun inflate(
            parent: ViewGroup,
            imageLoader: ImageLoader,
        ) = DetailFeaturesViewHolder(ComposeView(parent.context), imageLoader)
    }

    private fun observeSideEffects() {
        // A recycled holder is bound again, and without this cancel each rebind would add a
        // collector, so one certificate event would open several dialogs.
        sideEffectJob?.cancel()
        sideEffectJob = scope.launch {
            viewModel.sideEffect.collect {
                when (it) {
                    is DetailFeaturesSideEffect.ShowEnergyCertificate -> onShowEnergyCertificate(it.certificate)
                }
            }
        }
    }

    private fun onShowEnergyCertificate(certificate: EnergyCertificateImageUiModel) {
        // Shows the certificate's image data, loaded through the same image loader the adapter
        // handed to the holder.
        EnergyCertificateImageDialog(context, imageLoader).show(certificate.imageData)
    }

    private fun showGenericError() {
        // Uses the shared base UI string for the generic error title.
        context.toast(R.string.error_generic_title)
    }

    private fun showInternetError() {
        context.toast(R.string.connectionInternetFailedTitle)
    }

    /**
     * The cast throws ClassCastException unless the holder's context is a BaseActivity.
     */
    private fun logout() {
        (context as BaseActivity).logout()
    }
}

/**
 * The features model decides which headings and which button appear, while featuresList supplies
 * the rows, so the two must describe the same property.
 */
@Composable
internal fun DetailFeatures(
    features: FeaturesUiModel,
    featuresList: List<BasicFeatureUiModel>,
    onShowMoreFeaturesClick: (
        FeaturesUiModel.BasicAndExtras,
    ) -> Unit,
    onEnergyCertificateClick: () -> Unit,
) {
    RETheme(false) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                modifier = Modifier.padding(top = 24.dp),
                thickness = 1.dp,
                color = RETheme.colors.colorOutline
            )
            // The extras title appears only for the BasicAndExtras variant, above the basic
            // features title.
            if (features is FeaturesUiModel.BasicAndExtras) {
                Text(
                    modifier = Modifier
                        .semantics { heading() }
                        .padding(top = 24.dp),
                    text = stringResource(R.string.property_extras_title),
                    style = RETheme.typography.title2
                )
            }

            // The basic features title is always shown, but it is marked as a heading only for
            // Basic, so with extras the extras title is the only heading here.
            Text(
                modifier = Modifier
                    .semantics { if (features is FeaturesUiModel.Basic) heading() }
                    .padding(top = 24.dp),
                text = stringResource(PropertyR.string.detail_basicfeatures_title),
                style = RETheme.typography.title2
            )
            Spacer(16.dp)
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Text features are laid out two per row
                featuresList
                    .filterIsInstance<BasicFeatureUiModel.Text>()
                    .chunked(2)
                    .forEach {
                        // For example, five text features chunk into [2, 2, 1], so the last row
                        // holds one 200dp box.
                        Row(
                            modifier = Modifier.padding(bottom = 24.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top
                        ) {
                            it.forEach {
                                // A fixed 200dp width keeps the two columns aligned across rows
                                // whatever the title and value lengths.
                                Box(
                                    modifier = Modifier.width(200.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    DetailPropertyFeatureComponent(it.icon, it.title, it.value)
                                }
                            }
                        }
                    }
                Spacer(16.dp)
                // Energy features come after all text features, one component each in list order,
                // and an empty list draws none.
                featuresList
                    .filterIsInstance<BasicFeatureUiModel.Energy>()
                    .forEach { feature ->
                        DetailBasicFeatureEnergyComponent(
                            title = feature.title,
                            iconRes = feature.icon,
                            energyIconRes = feature.value.energyBackground,
                            energyLevel = feature.value.energyLevel,
                            energyValue = feature.value.energyValue
                        )
                        Spacer(16.dp)
                    }
                // The link is always shown, even with no energy features. A tap goes through the
                // view model, whose side effect the holder turns into the certificate dialog.
                Text(
                    modifier = Modifier
                        .clickable(onClick = onEnergyCertificateClick)
                        .padding(bottom = 16.dp),
                    text = stringResource(PropertyR.string.detail_basicfeatures_energetic_info),
                    color = RETheme.colors.colorPrimary,
                    style = RETheme.typography.link1
                )
            }

            if (features is FeaturesUiModel.BasicAndExtras) {
                // The smart-cast BasicAndExtras model is passed to the callback so the handler
                // receives the full extras data.
                LantevexButtons.OutlinedLargeButton(
                    onClick = {
                        onShowMoreFeaturesClick(features)
                    },
                    text = stringResource(id = R.string.detail_feature_show_all_features)
                )
            }
        }
    }
}
