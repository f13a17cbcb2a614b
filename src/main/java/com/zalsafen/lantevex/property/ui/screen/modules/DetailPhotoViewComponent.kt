package com.zalsafen.lantevex.property.ui.screen.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.snackbar
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.databinding.ViewDetailPhotoBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemPhotoViewModel
import com.zalsafen.lantevex.property.ui.model.VideoViewModel
import com.zalsafen.lantevex.property.ui.view.viewmodel.DetailPhotoViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

@Suppress("TooManyFunctions")
class DetailPhotoViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Resolved lazily through Koin, with this view's context passed as a parameter.
     */
    private val viewModel: DetailPhotoViewModel by inject {
        parametersOf(context)
    }

    /**
     * Passing this as the parent attaches the inflated layout directly to this view.
     */
    private val binding = ViewDetailPhotoBinding
        .inflate(LayoutInflater.from(context), this)

    private var detailItemPhotoViewModel: DetailItemPhotoViewModel? = null

    @Suppress("CyclomaticComplexMethod")
    fun loadData(detailItemPhoto: DetailItemPhotoViewModel) {
        // Kept so that updateFavoriteIcon can replace it later. The click handlers below read this
        // field for favourite state, because the captured detailItemPhoto never changes after this
        // call.
        this.detailItemPhotoViewModel = detailItemPhoto

        // Each loadData call replaces the whole composition with one built from the new item.
        binding.rowGalleryViewPagerImages.setContent {
            val images = detailItemPhoto.imageItems
                .mapNotNull { if (it is GalleryAdapterItem.Image) it.image.url else null }
            // images holds only Image items, so a list of Empty items gives zero pages.
            val pagerState = rememberPagerState(pageCount = { images.size })

            // Keyed on the item list, so a newly loaded list returns the pager to the first page.
            // Recomposition with the same list keeps the current page.
            LaunchedEffect(detailItemPhoto.imageItems) {
                pagerState.scrollToPage(Companion.FIRST_PAGE)
            }
            RETheme {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            onClick = { onClickCarrouselPhotos(detailItemPhoto, pagerState.currentPage) },
                            onDoubleClick = {
                                detailItemPhotoViewModel?.favoriteIcon?.let {
                                    // Uses the stored field rather than the captured item, so a
                                    // second double tap sends the state set by updateFavoriteIcon.
                                    viewModel.onPhotoDoubleClick(it)
                                }
                            },
                            onLongClick = {
                                viewModel.onLongPressImage(detailItemPhoto.iconShare)
                            }
                        )
                        .testTag("DETAIL_PHOTO_TEST_TAG"),
                    contentAlignment = Alignment.TopStart
                ) {
                    DetailPhotoCarrousel(images, pagerState)
                    DetailPhotoHorizontalBadges(
                        images = images,
                        pagerState = pagerState,
                        detailItemPhotoViewModel = detailItemPhoto,
                        onPlanClick = { contactBar, url ->
                            goToFloorPlan(
                                contactBar,
                                url,
                                detailItemPhoto
                            )
                        },
                        onVideoClick = { goToVideos(it, detailItemPhoto) },
                        onVirtualTourClick = { goToVirtualTour(it, detailItemPhoto) }
                    )
                    // Receives the Box scope so the badges can align themselves inside it.
                    DetailPhotoVerticalBadges(
                        boxScope = this,
                        isNewConstruction = detailItemPhoto.isNewConstruction
                    )
                }
            }
        }
    }

    private fun goToVideos(
        videoViewModel: VideoViewModel,
        detailItemPhoto: DetailItemPhotoViewModel
    ) {
        viewModel.onVideosClick(
            videoViewModel,
            detailItemPhoto.contactBar,
            detailItemPhoto.fullGalleryMediaList.map { it.url },
            detailItemPhoto.iconShare,
            detailItemPhotoViewModel?.favoriteIconPresentationModel
                ?: detailItemPhoto.favoriteIconPresentationModel,
            detailItemPhoto.videoList,
            detailItemPhoto.virtualTourIcon,
            detailItemPhoto.isNewConstruction
        ) {
            // Error path for this call, shown as a snackbar with the no-video-intent message.
            snackbar(com.zalsafen.lantevex.property.R.string.property_error_no_intent_video)
        }
    }

    private fun goToFloorPlan(
        contactBar: ContactBarPresentationModel,
        url: String,
        detailItemPhoto: DetailItemPhotoViewModel
    ) {
        viewModel.onDescriptionPlanClick(
            contactBar,
            url,
            detailItemPhoto.contactBar,
            detailItemPhoto.fullGalleryMediaList.map { it.url },
            detailItemPhoto.iconShare,
            detailItemPhotoViewModel?.favoriteIconPresentationModel
                ?: detailItemPhoto.favoriteIconPresentationModel,
            detailItemPhoto.videoList,
            detailItemPhoto.virtualTourIcon,
            detailItemPhoto.isNewConstruction
        )
    }

    private fun goToVirtualTour(
        url: String,
        detailItemPhoto: DetailItemPhotoViewModel
    ) {
        // Any exception thrown while opening the tour is caught and shown as a generic long toast
        // instead of propagating.
        runCatching {
            viewModel.onVirtualTourClick(
                url,
                detailItemPhoto.contactBar,
                detailItemPhoto.fullGalleryMediaList.map { it.url },
                detailItemPhoto.iconShare,
                detailItemPhotoViewModel?.favoriteIconPresentationModel
                    ?: detailItemPhoto.favoriteIconPresentationModel,
                detailItemPhoto.videoList,
                detailItemPhoto.virtualTourIcon,
                detailItemPhoto.isNewConstruction
            )
        }.onFailure {
            binding.root.context.longToast(com.zalsafen.lantevex.baseui.R.string.error_generic_title)
        }
    }

    /**
     * Assumes imageItems is non-empty; first() throws on an empty list.
     */
    private val DetailItemPhotoViewModel.isImageEmpty: Boolean
        get() = imageItems.first() is GalleryAdapterItem.Empty

    private fun onClickCarrouselPhotos(
        detailItemPhoto: DetailItemPhotoViewModel,
        selectedCarouselPhotosPosition: Int
    ) {
        if (detailItemPhoto.isImageEmpty) {
            viewModel.onClickNoPhoto(detailItemPhoto.contactBar)
        } else {
            // The position is the pager page, which counts only Image items. It does not index
            // fullGalleryMediaList directly.
            viewModel.onPhotoClick(
                detailItemPhoto.contactBar,
                selectedCarouselPhotosPosition,
                detailItemPhoto.fullGalleryMediaList.map { it.url },
                detailItemPhoto.iconShare,
                detailItemPhotoViewModel?.favoriteIconPresentationModel
                    ?: detailItemPhoto.favoriteIconPresentationModel,
                detailItemPhoto.videoList,
                detailItemPhoto.virtualTourIcon,
                detailItemPhoto.isNewConstruction,
                detailItemPhoto.planUiModel?.url
            )
        }
    }

    fun updateFavoriteIcon(favoriteId: String?) {
        // Before loadData this stays null. The safe call then skips evaluating the arguments, so
        // neither !! is reached. Only the click handlers see the new copy; the carousel is not
        // recomposed.
        detailItemPhotoViewModel = detailItemPhotoViewModel?.copy(
            favoriteIcon = detailItemPhotoViewModel?.updateFavoriteIconButtonUiModel(favoriteId)!!,
            favoriteIconPresentationModel =
            detailItemPhotoViewModel?.updateFavoriteIconPresentationModel(favoriteId)!!
        )
    }

    /**
     * A non-null id marks the item as selected with that id; null unselects it.
     */
    private fun DetailItemPhotoViewModel.updateFavoriteIconPresentationModel(favoriteId: String?) =
        if (favoriteId != null) {
            FavoriteIconPresentationModel.toSelected(favoriteIconPresentationModel, favoriteId)
        } else {
            FavoriteIconPresentationModel.toUnSelected(favoriteIconPresentationModel)
        }

    private fun DetailItemPhotoViewModel.updateFavoriteIconButtonUiModel(favoriteId: String?) =
        if (favoriteId != null) {
            favoriteIcon.toSelected(favoriteId)
        } else {
            favoriteIcon.toUnselected()
        }

    private companion object {
        const val FIRST_PAGE = 0
    }
}
