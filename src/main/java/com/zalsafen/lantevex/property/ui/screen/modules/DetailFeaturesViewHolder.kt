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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Row that renders the property features in Compose and shows the energy certificate dialog when
 * the view model asks for it.
 */
class DetailFeaturesViewHolder(
    private val view: ComposeView,
    private val imageLoader: ImageLoader,
) : RecyclerView.ViewHolder(view),
    KoinComponent {

    /**
     * Resolved lazily, on first use inside bind, with the holder's context as the Koin parameter.
     * The same instance is reused for every later bind of this holder.
     */
    private val viewModel: DetailFeaturesViewModel by inject { parametersOf(context) }
    private val scope = MainScope()

    fun bind(uiModel: DetailItemFeaturesUiModel) {
        observeSideEffects()
        viewModel.loadFeatures(uiModel.features)
        view.setContent {
            RETheme {
                val state = viewModel.state.collectAsStateWithLifecycle()
                when (val state = state.value) {
                    is UiState.Success -> {
                        // This branch only handles DetailFeaturesUiState.Success as the payload.
                        // Any other data type throws ClassCastException here.
                        val successState = state.data as DetailFeaturesUiState.Success
                        DetailFeatures(
                            type = uiModel.features,
                            basicFeatures = successState.data,
                            onShowMoreFeaturesClick = {
                                viewModel.onShowMoreFeaturesClick(it)
                            },
                            onEnergyCertificatePressed = { viewModel.onShowEnergyCertificatePressed() },
                        )
                    }
                    UiState.Error.GenericError, is UiState.Error.CustomError -> {
                        showGenericError()
                    }
                    UiState.Error.NetworkError -> showInternetError()
                    // Requires the holder's context to be a BaseActivity, or the cast throws.
                    UiState.Error.UnauthorizedError -> logout()
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * The view takes the parent's context, so the toasts, the dialog and logout all use that
         * context.
         */
        fun inflate(
            parent: ViewGroup,
            imageLoader: ImageLoader,
        ) = DetailFeaturesViewHolder(ComposeView(parent.context), imageLoader)
    }

    private fun observeSideEffects() {
        // MainScope runs the collector on the main thread, so the dialog can be shown directly.
        scope.launch {
            viewModel.sideEffect.collect {
                when (it) {
                    is DetailFeaturesSideEffect.ShowEnergyCertificate -> onShowEnergyCertificate(it.certificate)
                }
            }
        }
    }

    private fun onShowEnergyCertificate(certificate: EnergyCertificateImageUiModel) {
        EnergyCertificateImageDialog(context, imageLoader).show(certificate.imageData)
    }

    private fun showGenericError() {
        context.toast(R.string.error_generic_title)
    }

    private fun showInternetError() {
        context.toast(R.string.connectionInternetFailedTitle)
    }

    private fun logout() {
        (context as BaseActivity).logout()
    }
}
