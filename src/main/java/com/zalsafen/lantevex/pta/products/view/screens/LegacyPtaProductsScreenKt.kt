/*
 * Draws the legacy products screen: a top bar with a title, the product's title and reference with
 * a pay button, and a continue-browsing button pinned to the bottom. The text comes from
 * MutableState holders owned by the caller. Because .value is read during composition, setting any
 * of them redraws the matching text. Both buttons only call the callbacks passed in and leave
 * navigation to the caller.
 */
package com.zalsafen.lantevex.pta.products.view.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.pta.R

@Composable
fun LegacyPtaProductsScreen(
    title: MutableState<String>,
    productTitle: MutableState<String>,
    productReference: MutableState<String>,
    onOpenHome: () -> Unit,
    onPayProduct: () -> Unit
) {
    // Box stacks its children, each at its own alignment, which lets the bottom button sit apart
    // from the top-aligned column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorSurface)
    ) {
        TopAppBar(
            title = {
                Text(
                    title.value,
                    style = RETheme.typography.headline1,
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = RETheme.colors.colorSurface,
            ),
        )

        // The Box does not lay its children out in sequence, so the 56dp top padding is what moves
        // this column down from the top of the screen, where the app bar is drawn.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = 56.dp, start = 16.dp, end = 16.dp)
        ) {
            Text(
                productTitle.value,
                style = RETheme.typography.title3,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp),
            )
            Text(
                productReference.value,
                style = RETheme.typography.body1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, end = 8.dp),
            )
            LantevexButtons.FilledLargeButton(
                text = stringResource(id = R.string.pay_property_now),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onClick = { onPayProduct() },
            )
        }

        // Aligned to the bottom of the Box independently of the column above, with 16dp padding on
        // every side.
        LantevexButtons.OutlinedLargeButton(
            text = stringResource(id = R.string.continue_browsing_lantevex),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            onClick = { onOpenHome() },
        )
    }
}
