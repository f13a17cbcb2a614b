/*
 * Shows the empty state of the recommender list: a full-screen, vertically scrollable area in the
 * theme's background colour, holding a left-aligned column with an illustration above a line of
 * text. The same string resource is both the image's accessibility description and the visible
 * text.
 */
package com.zalsafen.lantevex.recommender.ui.list.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.recommender.ui.R

@Composable
fun NoRecommendationsComponent() {
    // The scroll modifier comes after the background, so the background covers the Box's whole
    // area while only the content inside moves.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorBackground)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        // Inside the vertical scroll the Column gets unbounded height, so fillMaxSize fills only
        // the width and the Column is as tall as its content.
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image's own 16 dp padding adds to the Column's, so it sits 32 dp in from each
            // side; Crop fills that width and trims any overflow.
            Image(
                painter = painterResource(R.drawable.illustration_no_recommended),
                contentDescription = stringResource(id = R.string.recommender_no_data_description),
                contentScale = ContentScale.Crop,
                alignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
            Text(
                text = stringResource(id = R.string.recommender_no_data_description),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.body,
                modifier = Modifier.wrapContentSize()
            )
        }
    }
}
