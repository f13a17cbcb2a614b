/*
 * Shows a payment prompt for one property: an empty app bar, a title, a reference line built from
 * propertyId, a filled pay button and an outlined continue-browsing button pinned to the bottom.
 * The screen holds no state of its own. Both clicks go straight to the callbacks the caller passes
 * in, and propertyId is used only to format the reference text. Children of the outer Box are
 * layered rather than stacked, so each one is placed by alignment and padding.
 */
package com.zalsafen.lantevex.pta.products.view.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.pta.R

/**
 * The opt-in is required because TopAppBar and TopAppBarDefaults are experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PtaProductsScreen(
    propertyId: String,
    onOpenHome: () -> Unit,
    onPayProduct: () -> Unit,
) {
    // The Box overlays its children, so the app bar, the column and the bottom button all start
    // from the same origin unless they are aligned or padded.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorSurface),
        contentAlignment = Alignment.TopStart
    ) {
        // With an empty title, the bar only fills the top strip with the surface colour.
        TopAppBar(
            title = { },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = RETheme.colors.colorSurface)
        )
        // The 56.dp top padding pushes the column below the app bar, since the Box draws both from
        // the top edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = 56.dp, start = 16.dp, end = 16.dp)
        ) {
            Text(
                text = stringResource(id = R.string.PTATitleadvPay),
                style = RETheme.typography.title3,
                color = RETheme.colors.colorOnSurface,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp)
            )
            // propertyId is substituted as the format argument of the PTAReference string.
            Text(
                text = stringResource(id = R.string.PTAReference, propertyId),
                style = RETheme.typography.body1,
                color = RETheme.colors.colorOnSurface,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, end = 8.dp)
            )

            LantevexButtons.FilledLargeButton(
                onClick = onPayProduct,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
                text = stringResource(id = R.string.pay_property_now),
            )
        }

        // This button sits outside the column and is aligned to the Box's bottom, so it stays
        // pinned there however tall the column grows.
        LantevexButtons.OutlinedLargeButton(
            onClick = onOpenHome,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            text = stringResource(id = R.string.continue_browsing_lantevex)
        )
    }
}
