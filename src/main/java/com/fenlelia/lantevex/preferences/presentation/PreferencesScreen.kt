/*
 * Shows the preferences screen as a bottom-sheet scaffold, with the user section behind and a
 * scrollable sheet holding a two-column grid of option cards followed by link buttons. After
 * layout, the user section's measured height is written into remembered state. That recomposes the
 * screen with a new peek height, so the partially expanded sheet starts just below the section.
 * Grid cards share a remembered minimum height that grows to the tallest card measured. Clicks are
 * forwarded to the caller's lambdas as an option type, or as whether the user is logged.
 */
package com.fenlelia.lantevex.preferences.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.fenlelia.lantevex.preferences.presentation.model.PreferenceOptionType
import com.fenlelia.lantevex.preferences.ui.components.PreferenceGridOption
import com.fenlelia.lantevex.preferences.ui.components.PreferencesUserSection
import com.fenlelia.lantevex.preferences.ui.components.model.PreferencesUserSectionUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * Each grid row holds this many options; the last row holds fewer when the count is odd.
 */
private const val GRID_COLUMNS = 2
/**
 * Public so tests can find the sheet's scrolling column by this tag.
 */
const val PREFERENCES_LIST_TEST_TAG = "preferences_list"
private val BOTTOM_BAR_PADDING = 40.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferencesScreen(
    uiState: PreferencesUiState,
    topPadding: Dp,
    onOptionClick: (PreferenceOptionType) -> Unit,
    onUserActionClick: (registered: Boolean) -> Unit,
    onSendValidationEmailClick: () -> Unit,
) {
    val localDensity = LocalDensity.current
    // The host view's pixel height is converted to dp; for example, 2400 px at density 3 gives
    // 800.dp.
    val screenHeight = with(localDensity) { LocalView.current.height.toDp() }
    // Stays 0.dp until the user section is first laid out, so the first frame peeks at screen
    // height minus topPadding.
    var heightPreferencesContent by remember { mutableStateOf(0.dp) }
    // Shared minimum height for every grid card; it only ever grows.
    var maxSizeButtonPreference by remember { mutableStateOf(0.dp) }

    // The sheet opens partially expanded and skips the hidden state, so it never collapses below
    // the peek height.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.PartiallyExpanded,
            skipHiddenState = true,
        ),
    )

    RETheme {
        // The sheet peeks over the screen space left below the user section
        val peekHeight = maxOf(0.dp, (screenHeight - heightPreferencesContent - topPadding))

        // Worked example: with an 800.dp screen, a 300.dp user section and 24.dp top padding, the
        // peek is 476.dp; maxOf clamps it to 0.dp when the section fills the screen.
        BottomSheetScaffold(
            scaffoldState = scaffoldState,
            sheetPeekHeight = peekHeight,
            sheetContent = {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .testTag(PREFERENCES_LIST_TEST_TAG)
                        .padding(bottom = BOTTOM_BAR_PADDING),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // chunked splits the options into rows; for example, five options give rows of
                    // 2, 2 and 1.
                    uiState.gridOptions.chunked(GRID_COLUMNS).forEach { gridRow ->
                        Row(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 16.dp,
                            ),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // Only the item at an odd index gets a 16.dp start gap, separating the
                            // second card from the first.
                            gridRow.forEachIndexed { index, grid ->
                                PreferenceGridOption(
                                    modifier = Modifier
                                        .heightIn(min = maxSizeButtonPreference)
                                        .onSizeChanged { itemSize ->
                                            val itemHeight = with(localDensity) {
                                                // The measured pixel height is converted with the
                                                // same density, so it can be compared against the dp
                                                // state.
                                                itemSize.height.toDp()
                                            }
                                            // Only a taller card raises the shared minimum; the
                                            // new value recomposes every card with heightIn, so
                                            // each one is at least as tall as the tallest seen. A
                                            // card that later shrinks never lowers the value.
                                            if (itemHeight > maxSizeButtonPreference) {
                                                maxSizeButtonPreference = itemHeight
                                            }
                                        }
                                        .weight(1f)
                                        .padding(start = if (index % GRID_COLUMNS != 0) 16.dp else 0.dp),
                                    model = grid.uiModel,
                                    onClick = { onOptionClick(grid.type) },
                                )
                            }
                        }
                    }

                    // Links
                    uiState.linkOptions.forEach { link ->
                        Box(contentAlignment = Alignment.TopStart) {
                            // Each link's test tag is its type's toString, so tests can locate a
                            // link by its option type.
                            LantevexButtons.FlatLargeButton(
                                modifier = Modifier
                                    .testTag(link.type.toString()),
                                text = link.uiModel.title,
                                onClick = { onOptionClick(link.type) },
                            )
                        }
                    }
                    // Adds a final gap after the last link, above the bottom padding of the
                    // column.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            },
            sheetContainerColor = RETheme.colors.colorBackground,
        ) {
            // The 10% alpha tint is composited over the surface colour, which gives the section an
            // opaque background.
            Column(
                modifier = Modifier
                    .background(
                        RETheme.colors.colorOnSurfaceDim5.copy(alpha = 0.1f).compositeOver(
                            RETheme.colors.colorSurface,
                        ),
                    )
                    .padding(top = topPadding)
                    .onGloballyPositioned { coordinates ->
                        heightPreferencesContent = with(localDensity) {
                            // This size is measured inside the top padding, so the peek
                            // calculation subtracts topPadding separately rather than counting it
                            // twice.
                            coordinates.size.toSize().height.toDp()
                        }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // User
                PreferencesUserSection(
                    uiModel = uiState.user,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onUserActionClick(uiState.user is PreferencesUserSectionUiModel.Logged)
                    },
                    onSendValidationEmailClick = { onSendValidationEmailClick() },
                )
            }
        }
    }
}
