/*
 * Renders a vertical, lazily laid out list of favorites lists as rows. Tapping a row flips that
 * list's assigned flag, and the resulting list is reported to the caller. The caller owns the
 * MutableState holding a MutableList, and every row reads its data from it by index on each
 * composition. A tap goes through toggleAssigned, which builds a new list, swaps it into the state
 * and passes it to onSelectionChanged. An optional extra model is spliced in before items are
 * emitted, and while the list scrolls the current list is also reported.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.favorites.ui.R
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesListAssignedUiModel

/**
 * favoritesLists is read here and, for the extra model, mutated in place, so the caller holding
 * the same state object sees that insertion without any write to value.
 */
@Composable
fun FavoritesListSelectionHorizontalComponent(
    modifier: Modifier = Modifier,
    favoritesLists: MutableState<MutableList<FavoritesListAssignedUiModel>>,
    model: FavoritesListAssignedUiModel? = null,
    onSelectionChanged: (List<FavoritesListAssignedUiModel>) -> Unit = {},
) {
    // Remembered across recompositions so the scroll position survives and isScrollInProgress
    // below reflects the user's gesture.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        reverseLayout = false,
        verticalArrangement = Arrangement.Top,
        content = {
            // Inserts the model as second entry when no list with its id is present yet
            model?.let { model ->
                if (!favoritesLists.value.any { it.favoriteList.favoritesListId == model.favoriteList.favoritesListId }) {
                    // Index 1 places the model right after the first entry, so the list must
                    // already hold at least one item; on an empty list add(1, …) throws
                    // IndexOutOfBoundsException. Example: lists [A, B] plus model M become [A, M,
                    // B]. Because the existing MutableList is changed rather than value
                    // reassigned, this alone does not signal a state change.
                    favoritesLists.value.add(1, model)
                }
            }

            items(favoritesLists.value.size) { index ->
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = RETheme.colors.colorOutline,
                )
                Spacer(8.dp)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("FavoriteList_$index")
                        .clickable(
                            onClick = {
                                toggleAssigned(favoritesLists, onSelectionChanged, index)
                            },
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // getOrNull yields null instead of throwing when a list has no pictures; the
                    // clipped 80 dp box keeps its info-container background either way.
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = favoritesLists.value[index].favoriteList.pictures.getOrNull(0),
                        ),
                        contentDescription = stringResource(id = com.zalsafen.lantevex.baseui.R.string.ImageRowList),
                        modifier = Modifier
                            .size(80.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(RETheme.colors.colorInfoContainer),
                        contentScale = ContentScale.Crop,
                    )

                    // weight(1f) gives the text column all width left between the 80 dp image and
                    // the 24 dp checkbox, which pushes the checkbox to the row's end.
                    Column(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = favoritesLists.value[index].favoriteList.title,
                            style = RETheme.typography.subhead,
                        )
                        Spacer(8.dp)
                        // The count is passed both to pick the plural form and as the format
                        // argument, so a count of 1 selects the singular text and fills it with 1.
                        Text(
                            text = pluralStringResource(
                                id = R.plurals.favorites_list_properties_count,
                                count = favoritesLists.value[index].favoriteList.countFavorites,
                                favoritesLists.value[index].favoriteList.countFavorites
                            ),
                            style = RETheme.typography.small,
                        )
                        Spacer(8.dp)
                        // The badge row is added only for collaborative lists; other rows end
                        // after the spacer following the count.
                        if (favoritesLists.value[index].isCollaborative) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Image(
                                    painter = painterResource(com.fenlelia.lantevex.lists.collaborative.ui.components.R.drawable.people_group_icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary),
                                )

                                Text(
                                    modifier = Modifier
                                        .padding(start = 4.dp),
                                    text = stringResource(id = R.string.favorites_list_is_collaborative_label),
                                    color = RETheme.colors.colorPrimary,
                                    style = RETheme.typography.small,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                    // The checkbox icon mirrors assignedFavorite and changes only after
                    // toggleAssigned replaces the state value and the row recomposes.
                    Image(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(
                            id = if (favoritesLists.value[index].assignedFavorite) {
                                R.drawable.ic_selected_checkbox
                            } else {
                                R.drawable.ic_unselected_checkbox
                            },
                        ),
                        contentDescription = null,
                    )
                }
                Spacer(8.dp)
            }
        },
    )

    // This check runs during composition, so while a scroll is in progress the callback fires on
    // each recomposition with the current list, not once per gesture.
    if (listState.isScrollInProgress) {
        onSelectionChanged(favoritesLists.value)
    }
}

/**
 * Builds a new list instead of editing entries in place: only the tapped index gets a copy with
 * assignedFavorite inverted, and all other entries are reused as they are. Example: flags [false,
 * true] with index 0 give [true, true].
 */
private fun toggleAssigned(
    favoritesLists: MutableState<MutableList<FavoritesListAssignedUiModel>>,
    onSelectionChanged: (List<FavoritesListAssignedUiModel>) -> Unit,
    index: Int,
) {
    favoritesLists.value.mapIndexed { itemIndex, pair ->
        if (index == itemIndex) {
            pair.copy(assignedFavorite = !pair.assignedFavorite)
        } else {
            pair
        }
    }.toMutableList().also {
        // Writing a new list instance to value is what lets Compose see the change and redraw the
        // checkbox; the callback then receives that same new list.
        favoritesLists.value = it
        onSelectionChanged(favoritesLists.value)
    }
}
