/*
 * Renders a centred, full-screen error state: an illustration, a title and a description, all
 * taken from resource IDs, with optional extra content below them. The type-based overload turns
 * an ErrorViewType into an ErrorUiModel through getErrorModel, then hands it to the model-based
 * overload, which does all the layout. The previews show both error types and the model overload
 * with a retry button.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

/**
 * Callers pass only an error type and get no content slot, because content is left null when this
 * overload delegates.
 */
@Composable
fun ErrorViewComposeComponent(
    errorTypeType: ErrorViewType
) {
    ErrorViewComposeComponent(
        model = getErrorModel(errorTypeType)
    )
}

/**
 * Stacks the model's illustration, title and description in a column that fills the available
 * space and is centred both ways; content, when given, goes last.
 */
@Composable
fun ErrorViewComposeComponent(
    model: ErrorUiModel,
    content: @Composable (() -> Unit)? = null
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, so it has no content description, and its size is fixed at 249
        // by 239 dp whatever the drawable's own dimensions are.
        Image(
            painter = painterResource(id = model.illustration),
            contentDescription = null,
            modifier = Modifier.height(239.dp)
                .width(249.dp)
        )
        Text(
            text = stringResource(id = model.title),
            modifier = Modifier.padding(
                top = 48.dp,
                start = 36.dp,
                end = 36.dp
            ),
            textAlign = TextAlign.Center,
            style = RETheme.typography.title3
        )
        Text(
            text = stringResource(id = model.description),
            modifier = Modifier.padding(
                top = 16.dp,
                start = 36.dp,
                end = 36.dp
            ),
            textAlign = TextAlign.Center,
            style = RETheme.typography.small
        )
        // When content is null nothing is added, not even the 16 dp spacer, so the description
        // stays the bottom item.
        content?.let {
            Spacer(size = 16.dp)
            it()
        }
    }
}

/**
 * The when is exhaustive over the sealed class, so adding a new ErrorViewType subtype stops
 * compilation here until it is given a model.
 */
private fun getErrorModel(type: ErrorViewType): ErrorUiModel {
    return when (type) {
        ErrorViewType.GenericErrorType ->
            ErrorUiModel(
                illustration = R.drawable.illustration_error,
                title = R.string.error_generic_title,
                description = R.string.error_generic_description,
            )

        ErrorViewType.NetworkErrorType ->
            ErrorUiModel(
                illustration = R.drawable.illustrations_no_connection,
                title = R.string.connectionInternetFailedTitle,
                description = R.string.connectionInternetFailed,
            )
    }
}

@Preview(
    name = "no theme with double",
    showBackground = true
)
@Composable
fun GenericErrorViewComponentPreview() {
    LantevexThemePreview {
        ErrorViewComposeComponent(
            errorTypeType = ErrorViewType.GenericErrorType
            )
    }
}

@Preview(
    name = "no theme with internet error",
    showBackground = true
)
@Composable
fun InternetErrorViewComponentPreview() {
    LantevexThemePreview {
        ErrorViewComposeComponent(
            errorTypeType = ErrorViewType.NetworkErrorType
        )
    }
}

@Preview(
    name = "no theme with internet error and retry button",
    showBackground = true
)
/**
 * This is the only preview that uses the model overload, filling the content slot with a button
 * whose click does nothing.
 */
@Composable
fun InternetErrorViewComponentWithRetryPreview() {
    LantevexThemePreview {
        ErrorViewComposeComponent(
            model = getErrorModel(ErrorViewType.NetworkErrorType),
            content = {
                Button(onClick = { }) {
                    Text(text = "retry", style = RETheme.typography.body)
                }
            }
        )
    }
}
