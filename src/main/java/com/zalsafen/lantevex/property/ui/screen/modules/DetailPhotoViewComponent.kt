/*
 * Shows a property's photo carousel with a page counter, multimedia buttons and a new-construction
 * badge, and sends the user's taps to an injected DetailPhotoViewModel. loadData stores the item,
 * filters its gallery down to image URLs and builds a Compose tree inside the inflated layout.
 * Each click handler reads favorite state from the stored item first and falls back to the item
 * captured in the composition. updateFavoriteIcon replaces only that stored item, so a favorite
 * change affects later clicks and does not redraw the carousel. loadData has to run before any
 * handler has data to work with.
 */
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
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Companion.toSelected
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Companion.toUnSelected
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexMultimediaButton
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.propertyCard.view.components.BadgeNewConstruction

@Suppress("TooManyFunctions")
class DetailPhotoViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Koin resolves the view model lazily with this view's context as its parameter, so nothing is
     * built until the first click handler touches it.
     */
    private val viewModel: DetailPhotoViewModel by inject {
        parametersOf(context)
    }

    /**
     * Passing this as the parent attaches the inflated layout as a child of this ConstraintLayout.
     */
    private val binding = ViewDetailPhotoBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until loadData runs, and is then replaced by copies in updateFavoriteIcon. The
     * handlers prefer its favorite models over the ones captured in the composition, so favorite
     * toggles made after loading are passed on.
     */
    private var detailItemPhotoViewModel: DetailItemPhotoViewModel? = null

    @Suppress("CyclomaticComplexMethod")
    fun loadData(detailItemPhoto: DetailItemPhotoViewModel) {
        // Stored before setContent so the click lambdas built below read the same field that
        // updateFavoriteIcon later replaces.
        this.detailItemPhotoViewModel = detailItemPhoto

        binding.rowGalleryViewPagerImages.setContent {
            // Only Image entries become URLs, and Empty or any other item kind is dropped. For
            // example [Image(a), Empty] gives ["a"], which the carousel shows as a single image
            // with no pager.
            val images = detailItemPhoto.imageItems
                .mapNotNull { if (it is GalleryAdapterItem.Image) it.image.url else null }
            val pagerState = rememberPagerState(pageCount = { images.size })

            // Keyed on imageItems, so a new gallery list restarts the effect and returns the pager
            // to the first page.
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
                    // Declared first so the carousel is drawn underneath the badges and buttons
                    // that follow.
                    DetailPhotoCarrousel(images, pagerState)
                    DetailPhotoHorizontalBadges(
                        list = images,
                        state = pagerState,
                        model = detailItemPhoto,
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
                    DetailPhotoVerticalBadges(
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
        // The trailing lambda is handed to onVideosClick and shows a snackbar with the video
        // no-intent message.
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
            snackbar(com.zalsafen.lantevex.property.R.string.property_error_no_intent_video)
        }
    }

    private fun goToFloorPlan(
        contactBar: ContactBarPresentationModel,
        url: String,
        detailItemPhoto: DetailItemPhotoViewModel
    ) {
        // Receives the contact bar from the button callback and also the item's own one.
        // DetailPhotoMultimediaButtons passes model.contactBar, so both come from the same item.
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
        // Any exception thrown by onVirtualTourClick is caught here and shown as a long toast with
        // the generic error title, so it does not reach the caller.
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

    private val DetailItemPhotoViewModel.isImageEmpty: Boolean
        get() = imageItems.first() is GalleryAdapterItem.Empty

    /**
     * The position comes from pagerState.currentPage, which counts only the filtered image URLs,
     * yet it is sent with fullGalleryMediaList, the full media list.
     */
    private fun onClickCarrouselPhotos(
        detailItemPhoto: DetailItemPhotoViewModel,
        selectedCarouselPhotosPosition: Int
    ) {
        if (detailItemPhoto.isImageEmpty) {
            // With no photo, only the contact bar is forwarded and the rest of the gallery data is
            // not.
            viewModel.onClickNoPhoto(detailItemPhoto.contactBar)
        } else {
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

    /**
     * Does nothing when loadData has not run: the safe call skips copy, so neither argument, nor
     * its !!, is evaluated, and the field stays null.
     */
    fun updateFavoriteIcon(favoriteId: String?) {
        detailItemPhotoViewModel = detailItemPhotoViewModel?.copy(
            favoriteIcon = detailItemPhotoViewModel?.updateFavoriteIconButtonUiModel(favoriteId)!!,
            favoriteIconPresentationModel =
            detailItemPhotoViewModel?.updateFavoriteIconPresentationModel(favoriteId)!!
        )
    }

    /**
     * A non-null favoriteId marks the model as selected under that id, and null unselects it.
     */
    private fun DetailItemPhotoViewModel.updateFavoriteIconPresentationModel(favoriteId: String?) =
        if (favoriteId != null) {
            favoriteIconPresentationModel.toSelected(favoriteId)
        } else {
            favoriteIconPresentationModel.toUnSelected()
        }

    /**
     * Same rule as above, applied to the button model that double-click sends to
     * onPhotoDoubleClick.
     */
    private fun DetailItemPhotoViewModel.updateFavoriteIconButtonUiModel(favoriteId: String?) =
        if (favoriteId != null) {
            favoriteIcon.toSelected(favoriteId)
        } else {
            favoriteIcon.toUnselected()
        }

    private companion object {
        /**
         * Index that the pager returns to whenever the gallery list changes.
         */
        const val FIRST_PAGE = 0
    }
}

@Composable
fun DetailPhotoHorizontalBadges(
    list: List<String>,
    state: PagerState,
    model: DetailItemPhotoViewModel,
    onPlanClick: (ContactBarPresentationModel, String) -> Unit,
    onVideoClick: (vm: VideoViewModel) -> Unit,
    onVirtualTourClick: (url: String) -> Unit
) {
    // Fills the parent Box and sits along its bottom edge, with the page counter at the start and
    // the multimedia buttons taking the remaining width.
    Row(
        Modifier
            .fillMaxSize()
            .padding(start = 8.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        DetailPhotoIndicator(list, state)
        DetailPhotoMultimediaButtons(model,onPlanClick,onVideoClick,onVirtualTourClick)
    }
}

@Composable
private fun DetailPhotoMultimediaButtons(
    model: DetailItemPhotoViewModel,
    onPlanClick: (ContactBarPresentationModel, String) -> Unit,
    onVideoClick: (vm: VideoViewModel) -> Unit,
    onVirtualTourClick: (url: String) -> Unit,
) {
    // Buttons are pushed to the end in the order plan, video, virtual tour, and each one appears
    // only when its data is present.
    Row(
        Modifier
            .padding(end = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        if (model.planUiModel != null) {
            LantevexMultimediaButton(
                iconId = R.drawable.ic_icons_bold_plano,
                text = stringResource(id = R.string.property_multimedia_type_plano),
                onClick = { onPlanClick(model.contactBar, model.planUiModel.url) }
            )
        }

        if (model.videoList.isNotEmpty()) {
            // The 8dp spacer comes before the video button even when there is no plan button, so
            // it also leaves a gap when the video button is first.
            Spacer(8.dp)
            LantevexMultimediaButton(
                iconId = R.drawable.ic_icons_bold_meeting_camera_24dp,
                text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.property_multimedia_type_video),
                onClick = { onVideoClick(model.videoList.first()) }
            )
        }

        if (model.virtualTourIcon != null) {
            Spacer(8.dp)
            LantevexMultimediaButton(
                iconId = com.zalsafen.lantevex.baseui.R.drawable.ic_icons_bold_3d,
                text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.tour_property_multimedia_type_3d),
                onClick = { onVirtualTourClick(model.virtualTourIcon.url) }
            )
        }
    }
}

@Composable
fun BoxScope.DetailPhotoVerticalBadges(
    isNewConstruction: Boolean
) {
    // Nothing is drawn unless the listing is a new construction. When it is, the column is pinned
    // to the Box's top end, which is why this is a BoxScope extension.
    if (isNewConstruction) {
        Column(
            Modifier
                .wrapContentWidth()
                .align(Alignment.TopEnd)
                .padding(top = 8.dp, end = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End
        ) {
            BadgeNewConstruction(stringResource(id = com.zalsafen.lantevex.baseui.R.string.new_construction))
        }
    }
}

@Composable
private fun DetailPhotoIndicator(list: List<String>, state: PagerState) {
    // Hidden when there are no image URLs. The counter is one-based, so currentPage 2 of 5 images
    // reads "3/5", and a single image shows "1/1".
    if (list.isNotEmpty()) {
        LantevexBadge(
            type = BadgeType.overlay,
            text = "${state.currentPage + 1}/${list.size}",
            modifier = Modifier
                .padding(end = 8.dp)
        )
    }
}

@Composable
fun DetailPhotoCarrousel(
    list: List<String>,
    state: PagerState = rememberPagerState(pageCount = { list.size })
){
    // With no URLs, a local placeholder illustration fills the space instead.
    if (list.isEmpty()) {
        Image(
            painter = painterResource(id = com.zalsafen.lantevex.baseui.R.drawable.illustration_without_photo),
            contentDescription = "Imagen anuncio",
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
    } else if (list.size == 1) {
        // A single URL is drawn directly without a pager, so it cannot be swiped.
        AsyncImage(
            model = list.first(),
            contentDescription = "Imagen anuncio",
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
    } else {
        // Two or more URLs get a swipeable pager. Each page loads its URL asynchronously, cropped
        // to fill its space.
        HorizontalPager(
            state = state,
        ) { page ->
            AsyncImage(
                model = list[page],
                contentDescription = "Imagen anuncio",
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
