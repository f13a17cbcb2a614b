/*
 * Renders a property's mini gallery in a RecyclerView row through Compose. bind first hands the
 * item to a Koin-provided view model, then observes that view model's state with lifecycle
 * awareness. A success state becomes the gallery component, whose photo, video, gallery and
 * virtual tour callbacks route back to the view model. Network, unauthorized and generic error
 * states map to a toast or to a logout on the hosting activity.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.snackbar
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.DetailItemMiniGalleryViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailMiniGalleryUiState
import com.zalsafen.lantevex.property.ui.presenter.DetailMiniGalleryViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DetailMiniGalleryViewHolder(
    private val view: ComposeView
) : RecyclerView.ViewHolder(view), KoinComponent {

    companion object {
        fun inflate(parent: ViewGroup): DetailMiniGalleryViewHolder {
            val context = parent.context
            return DetailMiniGalleryViewHolder(ComposeView(context))
        }
    }

    /**
     * The view model is injected lazily and cached by the delegate, so every later bind of this
     * holder reuses the instance created on the first bind.
     */
    private val viewModel: DetailMiniGalleryViewModel by inject {
        parametersOf(context)
    }

    fun bind(
        detailItemMiniGalleryViewModel: DetailItemMiniGalleryViewModel
    ) {
        // This runs on every bind, before the Compose content is set, so a recycled holder passes
        // its new item to the same view model.
        viewModel.onInitView(detailItemMiniGalleryViewModel)

        view.setContent {
            RETheme {
                val stateLifecycleAware = viewModel.state.collectAsStateWithLifecycle()
                when (val state = stateLifecycleAware.value) {
                    is BaseViewModel.UiState.Success<*> -> {
                        // The Success payload is cast with as, so any payload other than
                        // DetailMiniGalleryUiState.Success throws ClassCastException during
                        // composition.
                        val data = state.data as DetailMiniGalleryUiState.Success
                        val mediaList = data.mediaList
                        // Both flags come only from nullness: a null video with a non-null tour
                        // URL gives hasVideo false and hasVirtualTour true.
                        val hasVideo = data.video != null
                        val hasVirtualTour = data.virtualTourUrl != null
                        DetailMiniGalleryComponent(
                            images = mediaList,
                            hasVideo = hasVideo,
                            hasVirtualTour = hasVirtualTour,
                            onPhotoClicked = {
                                viewModel.onPhotoClicked(it)
                            },
                            onVideoClicked = {
                                data.video?.let { video ->
                                    viewModel.onMultimediaTypeCardVideo(video) {
                                        // The trailing lambda is the view model's failure path
                                        // here, and it shows a snackbar anchored on the row's
                                        // itemView.
                                        itemView.snackbar(R.string.property_error_no_intent_video)
                                    }
                                }
                            },
                            onGoToGalleryClicked = {
                                viewModel.onGalleryClicked()
                            },
                            onVirtualTourClicked = {
                                data.virtualTourUrl?.let {
                                    viewModel.onMultimediaVirtualTourClicked(it)
                                }
                            }
                        )
                    }

                    is BaseViewModel.UiState.Error.NetworkError -> {
                        // The error branches emit no gallery content and only trigger a toast or a
                        // logout from within composition.
                        showInternetError()
                    }

                    is BaseViewModel.UiState.Error.UnauthorizedError -> {
                        logout()
                    }

                    is BaseViewModel.UiState.Error.GenericError -> {
                        showGenericError()
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun showGenericError() {
        context.longToast(BaseUiR.string.error_generic_title)
    }

    private fun showInternetError() {
        context.longToast(BaseUiR.string.connectionInternetFailedTitle)
    }

    /**
     * The context is cast to BaseActivity, so an UnauthorizedError state throws ClassCastException
     * when the row is hosted by any other context.
     */
    private fun logout() {
        (context as BaseActivity).logout()
    }
}
