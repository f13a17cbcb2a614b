/*
 * Builds a Compose help screen about a rental index, with a top bar holding a back button above a
 * body where explanatory content scrolls beneath a call-to-action button. RentalIndexInfoContent
 * is the entry point and takes two callbacks. It passes the scaffold's inner padding and the
 * button callback into BodyContent, which layers ScrollableContent and the button row in a Box.
 * The only state is the scroll position remembered inside ScrollableContent.
 */
package com.zalsafen.lantevex.rental.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.pta.R

/**
 * The caller owns navigation: the back arrow invokes onBackPressed and the bottom button invokes
 * onButtonPressed, and neither callback is called from anywhere else.
 */
@Composable
fun RentalIndexInfoContent(
    onButtonPressed: () -> Unit,
    onBackPressed: () -> Unit
) {
    // The body gets the scaffold's inner padding so its content starts below the top bar instead
    // of being drawn under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.rental_index_help_mobile_title)) },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = stringResource(R.string.back_description)
                        )
                    }
                },
                backgroundColor = RETheme.colors.colorSurface,
                elevation = 1.dp
            )
        }
    ) { innerPadding ->
        BodyContent(
            onButtonPressed = onButtonPressed,
            modifier = Modifier.padding(innerPadding)
        )
    }
}

@Composable
private fun ScrollableContent() {
    // One 16dp value serves as both the side margin and the vertical gap around the image and the
    // first title, so changing it changes both.
    val horizontalMargin = 16.dp
    Column(
        modifier = Modifier
            .padding(start = horizontalMargin, end = horizontalMargin)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Entering RETheme's scope is what lets typography below resolve unqualified.
        with(RETheme) {
            // With a null contentDescription, accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.index_reference_hint),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = horizontalMargin, bottom = horizontalMargin)
            )

            Text(
                text = stringResource(id = R.string.rental_index_link2),
                modifier = Modifier.padding(bottom = horizontalMargin),
                style = typography.title3,
            )
            Text(
                text = stringResource(id = R.string.rental_index_help_body),
                modifier = Modifier.padding(top = horizontalMargin, bottom = 24.dp),
                style = typography.body,
            )
            Text(
                text = stringResource(id = R.string.rental_index_help_how_to_calculate_title),
                modifier = Modifier.padding(bottom = 24.dp),
                style = typography.subhead,
            )
            // The 90dp bottom padding lets the last paragraph scroll clear of the button row that
            // overlays the bottom of the Box. Shrinking it could leave the end of the text hidden
            // behind the button.
            Text(
                text = stringResource(id = R.string.rental_index_help_how_to_calculate_body),
                modifier = Modifier.padding(bottom = 90.dp),
                style = typography.body,
            )

        }
    }
}

@Composable
private fun BodyContent(
    onButtonPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        color = RETheme.colors.colorSurface
    ) {
        // Box draws its children in order, so the button row declared after ScrollableContent is
        // painted on top of it. The caller's modifier carries the scaffold padding.
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            ScrollableContent()
            // The row is pinned to the bottom center with only its top corners rounded, so it sits
            // as a fixed bar while the content scrolls behind it.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        color = RETheme.colors.colorNeutralContainer,
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp
                        )
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The lambda only forwards the click to onButtonPressed.
                LantevexButtons.FilledLargeButton(
                    onClick = { onButtonPressed() },
                    modifier = Modifier.padding(16.dp),
                    text = stringResource(R.string.rental_index_modal_cta_text)
                )
            }
        }
    }
}
