/*
 * Renders the address search screen: a top bar with back navigation, a heading, a search box, an
 * optional error line and a scrolling list of suggested addresses. The caller owns all state, so
 * the screen only reads the UI state and a shared error flag and reports back presses, text edits
 * and taps through its callbacks. LantevexScaffold is given empty initial and error content, so
 * only the success branch draws anything on this screen.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.propertyvaluation.ui.components.SearchBox
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.SearchByAddressState

/**
 * The state parameter is typed with Nothing, and the success branch reads its SearchByAddressState
 * data to get the suggestion list shown below the search box.
 */
@Composable
fun SearchByAddressScreen(
    state: BaseViewModel.UiState<Nothing, SearchByAddressState>,
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    onAddressValueChanged: (String) -> Unit,
    onAddressClicked: (String) -> Unit,
    showAddressError: MutableState<Boolean>
) {
    LantevexScaffold(
        modifier = modifier,
        uiState = state,
        initialContent = {},
        topBar = {
            TopBarComponent(
                title = RawString(stringResource(R.string.topbar_search_address_title)),
                elevation = 2.dp,
                onBackClick = { onBackPressed() },
            )
        },
        errorContent = {},
        successContent = {
            // The content is only shown for a successful state, so the cast is safe here
            val data = (state as BaseViewModel.UiState.Success<SearchByAddressState>).data
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(16.dp)
                    .background(RETheme.colors.colorBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.valuation_search_address_title),
                    style = RETheme.typography.subhead,
                )

                Spacer(size = 8.dp)
                // No current text is passed in, only the change callback, so this screen keeps no
                // copy of the query and each edit goes straight to onAddressValueChanged.
                SearchBox(
                    placeholderText = stringResource(R.string.valuation_search_address_hint),
                    backgroundColor = RETheme.colors.colorNeutralContainer,
                    onValueChange = onAddressValueChanged,
                )
                // Reading value here during composition means that when the caller flips the flag,
                // the error text appears or disappears on the next recomposition.
                if (showAddressError.value) {
                    Text(
                        text = stringResource(id = R.string.valuation_search_address_error),
                        color = RETheme.colors.colorError,
                    )
                }

                // With an empty suggestion list this draws nothing, so only the heading, box and
                // any error remain visible.
                LazyColumn {
                    // Each suggestion becomes one full-width tappable row, in list order.
                    items(data.suggestions) { address ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The tapped suggestion's own text is handed back, since Text
                                    // takes it as a String and toString returns a String
                                    // unchanged.
                                    onAddressClicked(address.toString())
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = address,
                                modifier = Modifier.padding(16.dp),
                                style = RETheme.typography.body,
                            )
                        }
                        // A divider follows every row, including the last one.
                        Divider()
                    }
                }
            }
        },
    )
}
