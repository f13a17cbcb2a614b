/*
 * Draws a favorites-list card as a three-picture mosaic, with an optional row of collaborator
 * avatars beneath it. The first three entries of the model's image list fill the slots: one wide
 * picture on top, and two side-by-side pictures below. The aspect-ratio and weight constants at
 * the foot of the file fix the card's proportions. The previews feed sample models through the
 * same composable to show each avatar state.
 */
package com.fenlelia.lantevex.favorites.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesListsMosaicUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.LantevexCollaborationAvatars
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.AvatarBubbleUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborationAvatarsUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * The card's width comes from the caller's modifier, and its height follows from ASPECT_RATIO_4_3.
 * A click callback is passed on only when avatars are shown, so it has no effect for models
 * without collaborationAvatarsUiModel.
 */
@Composable
fun LantevexFavoritesListsMosaic(
    modifier: Modifier = Modifier,
    uiModel: FavoritesListsMosaicUiModel,
    onAvatarsClick: () -> Unit = {},
) {
    RETheme {
        // Card colors are built inside the RETheme block, so RETheme.colors.colorSurface is read
        // within that theme's scope.
        val colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface)

        // Card lays out its content as a column, so the avatars composed after the mosaic Column
        // sit below the pictures rather than over them.
        Card(
            modifier = modifier,
            colors = colors,
            shape = RoundedCornerShape(16.dp),
        ) {
            // Width and height keep a 4:3 ratio. For example, a 320dp-wide card gives a 240dp-tall
            // mosaic, whatever images are loaded.
            Column(
                modifier = Modifier.aspectRatio(ASPECT_RATIO_4_3),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // getOrNull keeps a list shorter than three from throwing. A missing index hands
                // the painter a null model, and the slot keeps its info-container background.
                Image(
                    painter = rememberAsyncImagePainter(model = uiModel.imageUrlList.getOrNull(0)),
                    contentDescription = "Image Top",
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(FIRST_ROW_WEIGHT)
                        .background(RETheme.colors.colorInfoContainer),
                    contentScale = ContentScale.Crop
                )
                // Fully qualified, so this call resolves to the theme package's Spacer and not to
                // a Compose foundation one.
                com.fenlelia.lantevex.theme.Spacer(2.dp)
                // FIRST_ROW_WEIGHT and SECOND_ROW_WEIGHT split the column's height that is left
                // after the spacer. For a 240dp mosaic that ignores the spacer, the top picture
                // gets about 168dp and this row about 72dp.
                Row(
                    modifier = Modifier.weight(SECOND_ROW_WEIGHT),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Equal weights of 1f give the two bottom pictures the same width, each taking
                    // half of the row once the spacer is removed.
                    Image(
                        painter = rememberAsyncImagePainter(model = uiModel.imageUrlList.getOrNull(1)),
                        contentDescription = "Image Bottom Left",
                        modifier = Modifier
                            .weight(1f)
                            .background(RETheme.colors.colorInfoContainer),
                        contentScale = ContentScale.Crop,
                    )
                    // Separates the bottom-left and bottom-right pictures, using the same theme
                    // Spacer as the gap under the top picture.
                    com.fenlelia.lantevex.theme.Spacer(2.dp)
                    // Index 2 is the last slot read; any entries past the third are never drawn.
                    Image(
                        painter = rememberAsyncImagePainter(model = uiModel.imageUrlList.getOrNull(2)),
                        contentDescription = "Image Bottom Right",
                        modifier = Modifier
                            .weight(1f)
                            .background(RETheme.colors.colorInfoContainer),
                        contentScale = ContentScale.Crop,
                    )
                }
            }

            // The avatar strip appears only when the model carries a collaboration model. A null
            // value leaves the card as just the mosaic.
            uiModel.collaborationAvatarsUiModel?.let {
                LantevexCollaborationAvatars(
                    it,
                    onAvatarsClick,
                )
            }
        }
    }
}

/**
 * Width divided by height, as aspectRatio expects, so the mosaic is wider than it is tall.
 */
private const val ASPECT_RATIO_4_3 = 4f / 3f

/**
 * The two row weights sum to 1, so the top picture takes 70% of the weighted height.
 */
private const val FIRST_ROW_WEIGHT = 0.7f

/**
 * Paired with FIRST_ROW_WEIGHT, this leaves the bottom row 30% of the weighted height.
 */
private const val SECOND_ROW_WEIGHT = 0.3f

/**
 * Three images and no collaboration model, so no avatars are composed.
 */
@Preview(name = "Favorite List Item")
@Composable
fun FavoriteItemListPreview() {
    LantevexFavoritesListsMosaic(
        uiModel = FavoritesListsMosaicUiModel(
            imageUrlList = listOf(
                "https://picsum.photos/200/300",
                "https://picsum.photos/200/300",
                "https://picsum.photos/200/300"
            )
        ),
    )
}

/**
 * showBubbleMore is set while no avatar bubbles are given, showing the avatar strip with only that
 * flag set.
 */
@Preview(name = "Favorite List Item Owner")
@Composable
fun FavoriteItemListOwnerPreview() {
    LantevexFavoritesListsMosaic(
        uiModel = FavoritesListsMosaicUiModel(
            imageUrlList = listOf(
                "https://picsum.photos/200/300",
                "https://picsum.photos/200/300",
                "https://picsum.photos/200/300"
            ),
            collaborationAvatarsUiModel = CollaborationAvatarsUiModel(
                showBubbleMore = true,
            )
        ),
    )
}

/**
 * Two named bubbles with showBubbleMore set and no counterBubble.
 */
@Preview(name = "Favorite List Item With 2 Collaborators")
@Composable
fun FavoriteItemListWith2CollaboratorsPreview() {
    LantevexFavoritesListsMosaic(
        uiModel = FavoritesListsMosaicUiModel(
            imageUrlList = listOf(
                "https://picsum.photos/200/300",
                "https://picsum.photos/200/300",
                "https://picsum.photos/200/300"
            ),
            collaborationAvatarsUiModel = CollaborationAvatarsUiModel(
                showBubbleMore = true,
                avatarBubbles = listOf(
                    AvatarBubbleUiModel(
                        alias = "M",
                        color = "#1EDBCF",
                        fontColor = "#FFFFFF"
                    ),
                    AvatarBubbleUiModel(
                        alias = "L",
                        color = "#303AB2",
                        fontColor = "#FFFFFF"
                    )
                )
            )
        ),
    )
}

/**
 * The same two bubbles plus a "+1" counterBubble, for a list with one more collaborator than the
 * bubbles show.
 */
@Preview
@Composable
fun FavoriteItemListWith3CollaboratorsPreview() {
    LantevexFavoritesListsMosaic(
        uiModel = FavoritesListsMosaicUiModel(
            imageUrlList = listOf(
                "https://picsum.photos/200/300",
                "https://picsum.photos/200/300",
                "https://picsum.photos/200/300"
            ),
            collaborationAvatarsUiModel = CollaborationAvatarsUiModel(
                showBubbleMore = true,
                avatarBubbles = listOf(
                    AvatarBubbleUiModel(
                        alias = "M",
                        color = "#1EDBCF",
                        fontColor = "#FFFFFF"
                    ),
                    AvatarBubbleUiModel(
                        alias = "L",
                        color = "#303AB2",
                        fontColor = "#FFFFFF"
                    )
                ),
                counterBubble = "+1"
            )
        ),
    )
}

/**
 * Two bubbles with a "+3" counter, leaving showBubbleMore at its default.
 */
@Preview(name = "Favorite List Item With 5 Collaborators")
@Composable
fun FavoriteItemListWith5CollaboratorsPreview() {
    LantevexFavoritesListsMosaic(
        uiModel = FavoritesListsMosaicUiModel(
            imageUrlList = listOf(
                "https://picsum.photos/200/300",
                "https://picsum.photos/200/300",
                "https://picsum.photos/200/300"
            ),
            collaborationAvatarsUiModel = CollaborationAvatarsUiModel(
                avatarBubbles = listOf(
                    AvatarBubbleUiModel(
                        alias = "M",
                        color = "#1EDBCF",
                        fontColor = "#FFFFFF"
                    ),
                    AvatarBubbleUiModel(
                        alias = "L",
                        color = "#303AB2",
                        fontColor = "#FFFFFF"
                    )
                ),
                counterBubble = "+3"
            )
        ),
    )
}
