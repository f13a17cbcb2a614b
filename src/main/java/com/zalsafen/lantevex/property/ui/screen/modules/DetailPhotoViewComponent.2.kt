package com.zalsafen.lantevex.property.ui.screen.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexMultimediaButton
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.DetailItemPhotoViewModel
import com.zalsafen.lantevex.property.ui.model.VideoViewModel
import com.zalsafen.lantevex.propertyCard.view.components.BadgeNewConstruction

@Composable
fun DetailPhotoHorizontalBadges(
    list: List<String>,
    state: PagerState,
    model: DetailItemPhotoViewModel,
    onPlanClick: (ContactBarPresentationModel, String) -> Unit,
    onVideoClick: (vm: VideoViewModel) -> Unit,
    onVirtualTourClick: (url: String) -> Unit
) {
    Row(
        Modifier
            .fillMaxSize()
            .padding(start = 8.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The indicator keeps its own width at the start; the buttons row fills the rest and
        // pushes its buttons to the end.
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
    Row(
        Modifier
            .padding(end = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The plan button appears only when planUiModel is present, and its click sends that
        // plan's url with the contact bar.
        if (model.planUiModel != null) {
            LantevexMultimediaButton(
                icon = R.drawable.ic_icons_bold_plano,
                text = stringResource(id = R.string.property_multimedia_type_plano),
                onClick = { onPlanClick(model.contactBar, model.planUiModel.url) }
            )
        }

        // Only the first video is handed to the click, however many the list holds.
        if (model.videoList.isNotEmpty()) {
            Spacer(8.dp)
            LantevexMultimediaButton(
                icon = R.drawable.ic_icons_bold_meeting_camera_24dp,
                text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.property_multimedia_type_video),
                onClick = { onVideoClick(model.videoList.first()) }
            )
        }

        if (model.virtualTourIcon != null) {
            Spacer(8.dp)
            LantevexMultimediaButton(
                icon = com.zalsafen.lantevex.baseui.R.drawable.ic_icons_bold_3d,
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
    // When isNewConstruction is false, this draws nothing in the box.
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
    // An empty list shows no counter instead of "1/0".
    if (list.isNotEmpty()) {
        LantevexBadge(
            type = BadgeType.overlay,
            text = "${state.currentPage + 1}/${list.size}",
            modifier = Modifier
                .padding(end = 8.dp)
        )
    }
}

/**
 * The indicator only follows the pager when the caller passes the same PagerState to this
 * carrousel and to DetailPhotoHorizontalBadges. The default state reads list.size through a
 * lambda, so its page count follows the list this call receives.
 */
@Composable
fun DetailPhotoCarrousel(
    list: List<String>,
    state: PagerState = rememberPagerState(pageCount = { list.size })
){
    // With no photos a local placeholder illustration fills the space, and the indicator shows
    // nothing.
    if (list.isEmpty()) {
        Image(
            painter = painterResource(id = com.zalsafen.lantevex.baseui.R.drawable.illustration_without_photo),
            contentDescription = "Imagen anuncio",
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
    } else if (list.size == 1) {
        AsyncImage(
            model = list.first(),
            contentDescription = "Imagen anuncio",
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
    } else {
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
