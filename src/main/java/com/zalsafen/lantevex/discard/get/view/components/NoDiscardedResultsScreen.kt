/*
 * Renders an empty-state screen as a scrollable, themed column: an illustration, a title, a
 * subtitle, two bulleted benefit lines and a full-width button. It keeps no state of its own, and
 * its texts come from string resources of three modules. Its only behaviour, the button click,
 * goes back to the caller through buttonClickListener.
 */
package com.zalsafen.lantevex.discard.get.view.components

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

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.discard.ui.R as DiscardR
import com.zalsafen.fotocasaui.R as LantevexUiR

@Composable
fun NoDiscardedResultsScreen(buttonClickListener: () -> Unit) {
    // Scrolling is set on the outer Box so the whole column, button included, can still be reached
    // when it is taller than the screen. The background comes before verticalScroll in the chain,
    // so it covers the Box's fixed bounds behind the moving content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorBackground)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart,
    ) {
        // This 16 dp horizontal padding adds to the image's own 16 dp. The image therefore sits 32
        // dp in from each edge, while the texts and the button sit 16 dp in.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Crop scaling makes the drawable fill the available width and trims whatever
            // overflows. Center alignment keeps the trimmed part centred.
            Image(
                painter = painterResource(id = R.drawable.ic_benefits_discard),
                contentDescription = stringResource(id = R.string.no_results),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            // Only the title carries top padding, which leaves a 40 dp gap between the image and
            // the title.
            Text(
                text = stringResource(id = DiscardR.string.discarded_properties_activity_title),
                modifier = Modifier.padding(top = 40.dp),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title1
            )
            Spacer(size = 16.dp)
            Text(
                text = stringResource(id = LantevexUiR.string.no_results_discard_subtitle),
                modifier = Modifier.wrapContentSize(),
                color = RETheme.colors.colorOverlay,
                style = RETheme.typography.body
            )
            Spacer(size = 16.dp)
            // Each bullet is built by putting a middle dot and a space before the localized text.
            // The benefit2 string is shown above benefit1.
            Text(
                text = "· ${stringResource(id = LantevexUiR.string.no_results_discard_benefit2)}",
                modifier = Modifier.wrapContentSize(),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.body
            )
            Spacer(size = 16.dp)
            Text(
                text = "· ${stringResource(id = LantevexUiR.string.no_results_discard_benefit1)}",
                modifier = Modifier.wrapContentSize(),
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.body
            )
            Spacer(size = 32.dp)
            // The caller's listener is passed straight through as onClick, so pressing the button
            // runs whatever the caller supplied.
            LantevexButtons.FilledLargeButton(
                onClick = buttonClickListener,
                text = stringResource(id = LantevexUiR.string.no_results_search),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
