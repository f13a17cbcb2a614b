/*
 * Shows a sort-options dialog inside RETheme for as long as the Boolean state is true. The header
 * row holds a title and a close button. The option list is drawn by
 * LantevexSortingDialogItemComponent. When an option is chosen, it is first passed to the caller's
 * callback and then the dialog closes by setting the state to false. The back button also
 * dismisses it, but a tap outside does not.
 */
package com.fenlelia.lantevex.sorting.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.fenlelia.lantevex.sorting.R
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogItemUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * When the caller omits state, a true value is remembered for this call, so the dialog opens on
 * first composition. Nothing here sets it back to true, so once dismissed it stays closed while
 * this call remains in composition.
 */
@Composable
fun LantevexSortingDialogComponent(
    sortItems: List<SortingDialogItemUiModel>,
    state: MutableState<Boolean> = remember { mutableStateOf(true) },
    selectedSortItem: MutableState<SortingDialogItemUiModel>,
    onSelectedSortOptionChange: (SortingDialogItemUiModel) -> Unit,
) {

    RETheme {

        // The Dialog is composed only while state is true. Setting the state to false from any
        // dismissal path removes the Dialog on the next recomposition.
        if (state.value) {
            // With usePlatformDefaultWidth false, the width comes from the card's own
            // wrapContentWidth and its 24dp outer padding rather than the platform's dialog width.
            // Back-press dismissal goes through onDismissRequest.
            Dialog(
                onDismissRequest = { state.value = false },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                ),
                content = {
                    Card(
                        modifier = Modifier
                            .padding(24.dp)
                            .wrapContentWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = RETheme.colors.colorSurface,
                        ),
                        elevation = CardDefaults.cardElevation(
                            defaultElevation = 0.dp,
                        ),
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = stringResource(R.string.ordenar),
                                    style = RETheme.typography.title3,
                                )
                                // The weighted spacer takes all leftover row width, which keeps
                                // the title at the start and pushes the close button to the end
                                // edge.
                                Spacer(modifier = Modifier.weight(1f))
                                IconButton(
                                    onClick = { state.value = false },
                                    modifier = Modifier.size(40.dp),
                                ) {
                                    // The 14dp icon sits inside the 40dp IconButton, so the touch
                                    // area is larger than the drawn image. ContentScale.Crop fills
                                    // the 14dp box.
                                    Image(
                                        modifier = Modifier.size(14.dp),
                                        contentDescription = "Close",
                                        contentScale = ContentScale.Crop,
                                        painter = painterResource(id = R.drawable.ic_filter),
                                    )
                                }
                            }
                            // The selected item is shared through the caller's MutableState. The
                            // wrapped callback notifies the caller before closing, so the caller
                            // receives the choice even though the dialog leaves composition right
                            // after.
                            LantevexSortingDialogItemComponent(
                                radioOptions = sortItems,
                                state = selectedSortItem,
                                onSelectedOptionChange = {
                                    onSelectedSortOptionChange(it)
                                    state.value = false
                                },
                            )
                        }
                    }
                },
            )
        }
    }
}

/**
 * Only an empty RETheme is composed here, so this function draws no content.
 */
@Composable
fun LantevexSortingDialogComponentPreview() {

    RETheme {
    }
}
