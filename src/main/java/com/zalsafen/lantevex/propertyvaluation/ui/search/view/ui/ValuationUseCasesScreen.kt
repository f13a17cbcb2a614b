/*
 * Shows a full-screen dialog that lists four valuation use cases under a heading and a short
 * accent bar. Each use case is an image with a title and body taken from resources. The caller
 * controls visibility: the close row and any dismiss request, such as a back press, only call
 * onCloseModal. The dialog therefore stays up until the caller stops composing this function. The
 * content scrolls vertically so all four entries can be reached on short screens.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.propertyvaluation.ui.components.ValuationUseCaseComponent
import com.fenlelia.realestate.theme.RETheme

/**
 * The modifier is applied to the scrolling Column inside the dialog, not to the dialog window
 * itself.
 */
@Composable
fun ValuationUseCasesInfoScreen(
    modifier: Modifier = Modifier,
    onCloseModal: () -> Unit,
) {
    // Setting usePlatformDefaultWidth to false lets the Column's fillMaxSize span the whole window
    // instead of the platform's narrower default dialog width.
    Dialog(
        onDismissRequest = { onCloseModal() },
        properties = DialogProperties
            (
            usePlatformDefaultWidth = false
        )
    ) {

        // rememberScrollState keeps the scroll position across recompositions for as long as the
        // dialog stays composed.
        Column(
            modifier = modifier
                .background(RETheme.colors.colorBackground)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The modifier order matters here: clickable comes before fillMaxWidth and padding, so
            // its touch area spans the full row width, including the 16dp top and end padding. It
            // is not limited to the text and icon.
            Row(
                modifier =
                Modifier
                    .wrapContentWidth()
                    .clickable(
                        onClick = { onCloseModal() },
                    )
                    .fillMaxWidth()
                    .padding(top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(id = R.string.header_close_button),
                    style = RETheme.typography.small,
                )
                // The description is null because the Text beside it already labels the close
                // control.
                Icon(
                    painterResource(id = com.zalsafen.lantevex.baseui.R.drawable.ic_close),
                    contentDescription = null
                )
            }

            Text(
                text = stringResource(R.string.vt_use_cases_title),
                modifier = Modifier.padding(16.dp),
                style = RETheme.typography.title2,
            )

            Spacer(8.dp)

            // The 88dp width includes the 16dp start padding, so the visible bar is 72dp long and
            // starts at the same 16dp inset as the title.
            HorizontalDivider(
                modifier = Modifier
                    .width(88.dp)
                    .padding(start = 16.dp),
                thickness = 4.dp,
                color = RETheme.colors.colorPrimary
            )

            Spacer(24.dp)

            // Every entry gets the same 16dp horizontal inset as the title and fills the remaining
            // width. Consecutive entries are separated by 8dp spacers.
            ValuationUseCaseComponent(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                imageRes = R.drawable.vt_use_case_1,
                title = stringResource(R.string.vt_use_cases_title_1),
                body = stringResource(R.string.vt_use_cases_body_1),
            )

            Spacer(8.dp)

            ValuationUseCaseComponent(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                imageRes = R.drawable.vt_use_case_2,
                title = stringResource(R.string.vt_use_cases_title_2),
                body = stringResource(R.string.vt_use_cases_body_2),
            )

            Spacer(8.dp)

            ValuationUseCaseComponent(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                imageRes = R.drawable.vt_use_case_3,
                title = stringResource(R.string.vt_use_cases_title_3),
                body = stringResource(R.string.vt_use_cases_body_3),
            )

            Spacer(8.dp)

            ValuationUseCaseComponent(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                imageRes = R.drawable.vt_use_case_4,
                title = stringResource(R.string.vt_use_cases_title_4),
                body = stringResource(R.string.vt_use_cases_body_4),
            )

            // This trailing spacer leaves 8dp below the last entry when the list is scrolled to
            // the end.
            Spacer(8.dp)
        }
    }
}
