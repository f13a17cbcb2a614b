package com.fenlelia.lantevex.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlelia.lantevex.theme.Spacer

private val DEFAULT_HEIGHT_CARROUSEL = 205.dp
private val SECONDARY_PHOTOS_HEIGHT = 110.dp

/**
 * Esta es una composición que muestra un carrusel de fotos,
 * opcionalmente tiene soporte para mostrar fotos secundarias debajo de la actual principal
 * y se pueden pasar a parte, multitud de badges que se mostrarán por encima de las fotos.
 *
 * @param modifier El modificador de composición que se aplicará a la composición.
 * @param placeholder El recurso drawable del placeholder que se mostrará
 * cuando no haya fotos.
 * @param photosUrlList La lista de URLs de las fotos que se mostrarán en el carrusel.
 * @param singlePager Indica si el carrusel muestra solo el pager, sin fotos secundarias debajo de la imagen principal
 * @param height La altura del carrusel.
 * @param shape El CarrouselShape de las fotos del carrusel.
 * @param pagerState El estado del pager.
 * @param photoIndicatorBadge El badge que indica el numero de foto del carrusel.
 * @param horizontalBadges El badge que se mostrará en posición horizontal.
 * @param verticalRightBadges Los badges derecha que se mostrarán en posición vertical.
 * @param verticalLeftBadges El badge izquierda que se mostrará en posición vertical.
 */
@Composable
fun LantevexCarrouselPhotosPager(
    modifier: Modifier = Modifier,
    @DrawableRes placeholder: Int = R.drawable.illustration_without_photo,
    photosUrlList: List<String>,
    singlePager: Boolean = true,
    height: Dp = DEFAULT_HEIGHT_CARROUSEL,
    shape: CarrouselShape = CarrouselShape.Top,
    pagerState: PagerState = rememberPagerState(pageCount = { photosUrlList.size }),
    photoIndicatorBadge: @Composable () -> Unit,
    horizontalBadges: @Composable () -> Unit,
    verticalRightBadges: @Composable () -> Unit,
    verticalLeftBadges: @Composable () -> Unit = {},
) {
    // Clipping here keeps photos and badges inside the shape's corners.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clip(shape.shape)
            .height(if (singlePager) height else height + 2.dp + SECONDARY_PHOTOS_HEIGHT)
            .fillMaxWidth()
    ) {
        // With no photos only the placeholder is drawn, and the pager state is never read.
        if (photosUrlList.isEmpty()) {
            Image(
                painter = painterResource(placeholder),
                contentDescription = stringResource(R.string.image_carousel_no_images_content_description),
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        } else if (photosUrlList.size == 1) {
            // A single photo skips the pager, so there is no swiping and it is always announced as
            // photo 1 of 1.
            AsyncImage(
                model = photosUrlList.first(),
                contentDescription = stringResource(
                    R.string.image_carousel_content_description,
                    1,
                    1
                ),
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            // Thumbnails are only built with two or more photos, so the rem indices always point
            // into the list.
            if (!singlePager) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Pages here use the height parameter. The Column stacks height + 2 + 110dp
                    // inside a box that is height + 2 + 110dp tall.
                    HorizontalPager(state = pagerState) { page ->
                        AsyncImage(
                            model = photosUrlList[page],
                            contentDescription = stringResource(
                                R.string.image_carousel_content_description,
                                page + 1,
                                photosUrlList.size
                            ),
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.height(height),
                        )
                    }

                    Spacer(size = 2.dp)

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.height(SECONDARY_PHOTOS_HEIGHT),
                    ) {
                        // The two thumbnails show the next two photos after the current page and
                        // wrap around with rem. With 5 photos on page 3 they show indices 4 and 0,
                        // and on page 4 they show 0 and 1. With only 2 photos, the second
                        // thumbnail shows the current photo again.
                        val secondaryPhotoIndex1 = pagerState.currentPage.plus(1)

                        AsyncImage(
                            model = photosUrlList[secondaryPhotoIndex1.rem(photosUrlList.size)],
                            contentDescription = stringResource(
                                R.string.image_carousel_content_description,
                                secondaryPhotoIndex1.rem(photosUrlList.size) + 1,
                                photosUrlList.size
                            ),
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.weight(1f)
                        )

                        Spacer(size = 2.dp)

                        // The page number in the description comes from the wrapped index plus 1,
                        // so on page 4 of 5 this thumbnail is announced as photo 2 of 5.
                        val secondaryPhotoIndex2 = pagerState.currentPage.plus(2)

                        AsyncImage(
                            model = photosUrlList[secondaryPhotoIndex2.rem(photosUrlList.size)],
                            contentDescription = stringResource(
                                R.string.image_carousel_content_description,
                                secondaryPhotoIndex2.rem(photosUrlList.size) + 1,
                                photosUrlList.size
                            ),
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            } else {
                HorizontalPager(state = pagerState) { page ->
                    AsyncImage(
                        model = photosUrlList[page],
                        contentDescription = stringResource(
                            R.string.image_carousel_content_description,
                            page + 1,
                            photosUrlList.size
                        ),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }

        // The badge layers come after the photos in the Box, so they are drawn on top of them.
        // This row sits at the bottom start.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 0.dp, start = 8.dp, bottom = 8.dp, end = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            photoIndicatorBadge()
            horizontalBadges()
        }

        // Right badges stack downward from the top end, 8dp apart.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.TopEnd)
                .padding(top = 8.dp, start = 0.dp, bottom = 0.dp, end = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End
        ) {
            verticalRightBadges()
        }

        // There is no explicit align here, so this column takes the Box's TopStart alignment.
        Column(
            modifier = Modifier
                .padding(top = 8.dp, start = 8.dp, bottom = 0.dp, end = 0.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            verticalLeftBadges()
        }
    }
}
