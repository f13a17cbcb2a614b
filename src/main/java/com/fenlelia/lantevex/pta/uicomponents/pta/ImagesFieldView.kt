/*
 * Renders an image-upload form field with Compose, in either an empty placeholder form or a loaded
 * form that shows a grid of image tiles. ImagesFieldComponent wraps the field in
 * PtaComponentContainer and picks a layout from the model's type. The loaded layout lays its
 * images out in a three-column DraggableVerticalGrid and draws each one with
 * ImageContainerComponent, whose overlays and actions depend on the image's status. No state is
 * held here: add, remove, retry and drag-end events all go back through callbacks. The caller must
 * supply a new model before any change appears on screen.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.pta.uicomponents.dashedBorder
import com.fenlelia.lantevex.pta.uicomponents.forms.PtaComponentContainer
import com.fenlelia.lantevex.pta.uicomponents.models.ImageContainerUiModel
import com.fenlelia.lantevex.pta.uicomponents.models.ImagesFieldUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.DraggableVerticalGrid

/**
 * Entry point for the field. The optional label goes to PtaComponentContainer, and every callback
 * is handed unchanged to the state-specific composable. The two Int arguments of onDragEnd come
 * straight from DraggableVerticalGrid.
 */
@Composable
fun ImagesFieldComponent(
    imagesFieldUiModel: ImagesFieldUiModel,
    onClick: () -> Unit,
    onRemoveClick: (ImageContainerUiModel) -> Unit,
    onRetryClick: (ImageContainerUiModel) -> Unit,
    onDragEnd: (Int, Int) -> Unit,
    label: String? = null
) {
    PtaComponentContainer(label) {
        // A single 16 dp horizontal inset applies to both states, so the empty placeholder and the
        // loaded grid line up with each other.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Used as a statement, so a model that is neither Empty nor Loaded leaves the box
            // empty.
            when (imagesFieldUiModel) {
                is ImagesFieldUiModel.Empty -> EmptyImagesFieldComponent(imagesFieldUiModel, onClick)
                is ImagesFieldUiModel.Loaded -> LoadedImagesFieldComponent(imagesFieldUiModel, onClick, onRemoveClick, onRetryClick, onDragEnd)
            }
        }
    }
}

/**
 * The empty state is a header row with a badge and extraText, followed by a fixed-height dashed
 * placeholder. Its button calls the same onClick as the loaded state's add button, so one caller
 * handler serves both states.
 */
@Composable
fun EmptyImagesFieldComponent(imagesFieldUiModel: ImagesFieldUiModel.Empty, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The badge and extraText sit side by side, centred vertically, so a multi-line extraText
        // stays aligned with the badge.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            LantevexBadge(
                type = BadgeType.accent,
                modifier = Modifier.padding(end = 8.dp),
                text = stringResource(R.string.badge_new)
            )
            Text(
                text = imagesFieldUiModel.extraText,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.subhead,
            )
        }
        Spacer(16.dp)
        // The placeholder is a fixed 198 dp tall and fills the width. The border and the
        // background use the same 16 dp rounded shape so their corners match, and its children are
        // centred on both axes.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(198.dp)
                .dashedBorder(
                    color = RETheme.colors.colorPrimary,
                    shape = RoundedCornerShape(16.dp)
                )
                .background(
                    color = RETheme.colors.colorPrimaryContainer,
                    shape = RoundedCornerShape(16.dp)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The illustration is sized at 120×80 dp whatever size the drawable has.
            Image(
                painter = painterResource(id = R.drawable.photos),
                contentDescription = "",
                modifier = Modifier
                    .width(120.dp)
                    .height(80.dp)
            )
            Text(
                text = imagesFieldUiModel.message,
                modifier = Modifier.padding(vertical = 8.dp),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
            // Only this button reacts to input in the empty state; the placeholder area around it
            // has no click handler.
            LantevexButtons.OutlinedLargeButton(
                onClick = onClick,
                text = imagesFieldUiModel.buttonText
            )
        }
    }
}

/**
 * The loaded state stacks extraText, hint, the draggable image grid and an add button, from top to
 * bottom. Reordering happens inside DraggableVerticalGrid, which reports it through onDragEnd.
 */
@Composable
fun LoadedImagesFieldComponent(
    imagesFieldUiModel: ImagesFieldUiModel.Loaded,
    onClick: () -> Unit,
    onRemoveClick: (ImageContainerUiModel) -> Unit,
    onRetryClick: (ImageContainerUiModel) -> Unit,
    onDragEnd: (Int, Int) -> Unit
) {
    // The list is read once per composition. Tile labels are computed against this same list, so
    // they match the order the caller last supplied.
    val images = imagesFieldUiModel.images
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = imagesFieldUiModel.extraText,
            modifier = Modifier.padding(vertical = 8.dp),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.subhead,
        )
        // This adds to the 8 dp vertical padding on both texts, so the gap between extraText and
        // hint is larger than the gap between hint and the grid.
        Spacer(8.dp)
        Text(
            text = imagesFieldUiModel.hint,
            modifier = Modifier.padding(vertical = 8.dp),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
        )

        // The grid gets the item size in pixels, converted from 100 dp at the current density.
        // This is the same 100 dp the tile card sets for itself; at a density of 3 both dimensions
        // become 300 px. Each label comes from indexOf on the model list. With three images the
        // labels read as the main-string resource, then "1", then "2", and a drag only changes
        // them after the caller passes back a reordered list.
        DraggableVerticalGrid(
            columnCount = 3,
            items = images,
            itemWidth = with(LocalDensity.current) { 100.dp.toPx() },
            itemHeight = with(LocalDensity.current) { 100.dp.toPx() },
            content = { image ->
                // The first image is the cover; the rest show their position
                ImageContainerComponent(
                    imageContainerUiModel = image,
                    label = if (images.indexOf(image) == 0) stringResource(id = R.string.main) else images.indexOf(
                        image
                    ).toString(),
                    onRemoveClick = { onRemoveClick(it) },
                    onRetryClick = { onRetryClick(it) }
                )
            },
            onDragEnd = onDragEnd
        )

        Spacer(16.dp)

        // Inside the start-aligned Column, align(CenterHorizontally) centres only this button. It
        // calls the same onClick as the empty-state button.
        LantevexButtons.OutlinedLargeButton(
            onClick = onClick,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = imagesFieldUiModel.buttonText
        )
    }
}

/**
 * Draws one 100 dp square tile: the picture, then status overlays, a position label and a bottom
 * action bar. A status of UPLOADING adds a centred icon over the picture. ERROR dims the tile,
 * shows an error message, hides the label and splits the action bar into remove and retry. Any
 * other status shows only the picture, the label and a single remove icon.
 */
@Composable
fun ImageContainerComponent(
    imageContainerUiModel: ImageContainerUiModel,
    label: String,
    onRemoveClick: (ImageContainerUiModel) -> Unit,
    onRetryClick: (ImageContainerUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        ),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface),
        modifier = modifier
            .width(100.dp)
            .height(100.dp)
    ) {
        // Read once here, this value drives all four status checks below.
        val status = imageContainerUiModel.status
        // Children of a Box are drawn in order, so later ones appear on top. Any child without its
        // own alignment sits at the bottom start, which is what places the 24 dp action bar at the
        // bottom edge, over the picture.
        Box(
            contentAlignment = Alignment.BottomStart,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = RETheme.colors.colorNeutralContainer,
                    shape = RoundedCornerShape(4.dp)
                )
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // The Coil painter loads whatever getImage returns. Crop fills the square tile,
                // trimming whichever side of the picture is longer.
                Image(
                    painter = rememberAsyncImagePainter(
                        getImage(
                            imageContainerUiModel
                        )
                    ),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                )

                // ContentScale.None draws the drawable at its own size, centred by Image's default
                // alignment, so it does not stretch across the tile.
                if (status == ImageContainerUiModel.Status.UPLOADING) {
                    Image(
                        painter = painterResource(id = R.drawable.restart),
                        contentDescription = "",
                        contentScale = ContentScale.None,
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }

                // The dim layer covers the picture. Inside it, fillMaxSize followed by
                // wrapContentHeight centres the message vertically. A 12 sp line height on 12 sp
                // text keeps a wrapped message compact within the tile.
                if (status == ImageContainerUiModel.Status.ERROR) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = RETheme.colors.colorOnSurfaceDim3),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.error_uploading_your_picture),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 12.sp,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxSize()
                                .wrapContentHeight(align = Alignment.CenterVertically)
                        )
                    }
                }
            }

            // The label pill is left out on error, so it never overlaps the error message. The 8
            // dp padding keeps it off the card's rounded corner.
            if (status != ImageContainerUiModel.Status.ERROR) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        modifier = Modifier
                            .background(
                                color = RETheme.colors.colorPrimary,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .align(Alignment.TopStart),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = label,
                            color = RETheme.colors.colorSurface,
                            style = RETheme.typography.caption,
                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp)
                        )
                    }
                }
            }

            // The bar is a 24 dp surface-coloured strip across the full width, placed at the
            // bottom by the outer Box alignment.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(color = RETheme.colors.colorSurface),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom,
            ) {
                // In the normal case a single delete icon is centred by the Row's Center
                // arrangement. In the error case, two 0.5 weights split the width left after the 1
                // dp divider evenly between remove and retry. Both remove icons pass this tile's
                // model to onRemoveClick.
                if (status != ImageContainerUiModel.Status.ERROR) {
                    Image(
                        painter = painterResource(id = R.drawable.action_delete_state_rest),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable { onRemoveClick(imageContainerUiModel) }
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.bin),
                        contentDescription = "",
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(vertical = 4.dp)
                            .clickable { onRemoveClick(imageContainerUiModel) },
                    )

                    VerticalDivider(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight(),
                        color = RETheme.colors.colorOutline
                    )

                    Image(
                        painter = painterResource(id = R.drawable.restart),
                        contentDescription = "",
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(vertical = 4.dp)
                            .clickable { onRetryClick(imageContainerUiModel) },
                    )
                }
            }
        }
    }
}

// Uses the local file while it is set, otherwise the remote URL
private fun getImage(imageContainerUiModel: ImageContainerUiModel): String =
    if (imageContainerUiModel.localPath.isBlank()) imageContainerUiModel.urlPath else imageContainerUiModel.localPath

/**
 * Shows the empty state with sample texts inside the preview theme, with every callback as a
 * no-op.
 */
@Composable
fun PreviewEmptyImagesFieldComponent() {
    LantevexThemePreview {
        ImagesFieldComponent(
            imagesFieldUiModel = ImagesFieldUiModel.Empty(
                id = "",
                buttonText = "Buy new plan",
                message = "Just upload some other empty.",
                extraText = ""
            ),
            onClick = {},
            onRemoveClick = {},
            onRetryClick = {},
            onDragEnd = { start, end -> }
        )
    }
}

/**
 * The loaded preview has one tile for each of UPLOADING, UPLOADED and ERROR, so the overlay, plain
 * and error branches of the tile all appear side by side in one grid row.
 */
@Composable
fun PreviewLoadedImagesFieldComponent() {
    LantevexThemePreview {
        ImagesFieldComponent(
            imagesFieldUiModel = ImagesFieldUiModel.Loaded(
                id = "",
                buttonText = "Buy new plan",
                extraText = "Just upload some other empty.",
                images = listOf(
                    ImageContainerUiModel(
                        "",
                        "",
                        "",
                        ImageContainerUiModel.Status.UPLOADING
                    ),
                    ImageContainerUiModel(
                        "",
                        "",
                        "",
                        ImageContainerUiModel.Status.UPLOADED
                    ),
                    ImageContainerUiModel(
                        "",
                        "",
                        "",
                        ImageContainerUiModel.Status.ERROR
                    )

                ),
                hint = "Se necesita una imagen de portada."
            ),
            onClick = {},
            onRemoveClick = {},
            onRetryClick = {},
            onDragEnd = { start, end -> }
        )
    }

}

/**
 * Renders a single UPLOADED tile outside the grid with a fixed label, which shows the pill and the
 * single delete icon on their own.
 */
@Composable
fun PreviewImageContainerComponent() {
    LantevexThemePreview {
        ImageContainerComponent(
            imageContainerUiModel = ImageContainerUiModel(
                "",
                "",
                "",
                ImageContainerUiModel.Status.UPLOADED
            ),
            label = "label",
            onRemoveClick = {},
            onRetryClick = {}
        )
    }
}
