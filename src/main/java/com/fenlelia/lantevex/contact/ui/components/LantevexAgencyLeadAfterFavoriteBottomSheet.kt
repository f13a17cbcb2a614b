/*
 * Shows a modal bottom sheet with a framed property photo, a title and description, a phone
 * button, a contact button and an agency header row. The caller owns a `MutableState<Boolean>`
 * that controls visibility. The public composable reads it to show the sheet and writes `false`
 * when the sheet is dismissed or collapsed. The content composable gets a collapse callback and
 * calls it before each contact action. The header row adds a quality-seal logo only when the model
 * asks for it.
 */
package com.fenlelia.lantevex.contact.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.fenlelia.lantevex.contact.ui.components.model.AgencyHeaderUiModel
import com.fenlelia.lantevex.contact.ui.components.model.AgencyLeadAfterFavoriteUiModel
import com.fenlelia.lantevex.qualityseal.ui.components.QualitySealYearLogo
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.addDelayBottomSheetVisibility

import kotlinx.coroutines.launch

/**
 * Public entry point. The caller sets `visible` to `true` to open the sheet, and this composable
 * sets it back to `false` on dismiss or collapse, so both sides share one flag.
 */
@Composable
fun LantevexAgencyLeadAfterFavoriteBottomSheet(
    visible: MutableState<Boolean>,
    uiModel: AgencyLeadAfterFavoriteUiModel,
    onPhoneCallClick: () -> Unit,
    onEmailContactClick: () -> Unit,
) {
    // Remembered scope tied to this composition. The collapse triggered by a button click is
    // launched in it, because click handlers are plain lambdas.
    val coroutineScope = rememberCoroutineScope()
    // With `skipPartiallyExpanded` set, the sheet has no half-height stop and opens straight to
    // full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Passes the current flag plus show and hide callbacks. On hide, `collapse` runs first and
    // clears the flag only in its completion lambda.
    sheetState.addDelayBottomSheetVisibility(
        visible = visible.value,
        onShow = { visible.value = true },
        onHide = { sheetState.collapse { visible.value = false } },
    )

    RETheme {
        LantevexModalBottomSheetLayout(
            isVisible = visible.value,
            onDismiss = { visible.value = false },
            sheetState = sheetState,
        ) {
            // The trailing `Unit` gives the lambda the type `() -> Unit` instead of `() -> Job`,
            // which `launch` would return, so it fits `onCollapseClick`.
            val collapseSheet = {
                coroutineScope.launch { sheetState.collapse { visible.value = false } }
                Unit
            }
            AgencyLeadAfterFavoriteContent(
                model = uiModel,
                onCollapseClick = collapseSheet,
                onPhoneCallClick = onPhoneCallClick,
                onEmailContactClick = onEmailContactClick,
            )
        }
    }
}

/**
 * Lays out the photo, texts, two action buttons and the agency header in a single column, top to
 * bottom.
 */
@Composable
private fun AgencyLeadAfterFavoriteContent(
    model: AgencyLeadAfterFavoriteUiModel,
    onCollapseClick: () -> Unit,
    onPhoneCallClick: () -> Unit,
    onEmailContactClick: () -> Unit,
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // With `TopStart` alignment both images start at the box's top-left corner, and the
            // frame, drawn second, sits over the photo. The photo's 34dp start and 20dp top
            // padding place it at x 34 to 166 and y 20 to 110, inside the 182 by 117 frame.
            Box(contentAlignment = Alignment.TopStart) {
                // Decorative image with no content description. `Crop` fills the rounded 132 by 90
                // area however the loaded photo is shaped.
                Image(
                    painter = rememberAsyncImagePainter(model.propertyPhotoUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 34.dp, top = 20.dp)
                        .width(132.dp)
                        .height(90.dp)
                        .clip(RoundedCornerShape(16.dp)),
                    contentScale = ContentScale.Crop,
                )

                // Declared after the photo so it is drawn on top as the overlay.
                Image(
                    painter = painterResource(R.drawable.photo_frame),
                    modifier = Modifier
                        .width(182.dp)
                        .height(117.dp),
                    contentDescription = null,
                )
            }
        }

        Text(
            modifier = Modifier
                .padding(top = 24.dp),
            text = stringResource(R.string.agency_lead_after_favorite_title),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title2,
        )

        Text(
            modifier = Modifier
                .padding(top = 8.dp),
            text = stringResource(R.string.agency_lead_after_favorite_description),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
        )

        // Resolved here, in the composable body, because `stringResource` cannot be called inside
        // the `onClick` lambda.
        val stringPhone = stringResource(id = R.string.phone_call_button_text)
        // Collapse is requested first, then the caller's phone action runs. Because the collapse
        // is launched in a coroutine, the action does not wait for the sheet to finish hiding.
        LantevexButtons.FilledLargeButton(
            onClick = {
                onCollapseClick()
                onPhoneCallClick()
            },
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            icon = R.drawable.ic_icons_bold_phone_small,
            text = stringPhone,
        )

        val stringContact = stringResource(id = R.string.contact_button_text)
        // Same order as the phone button: collapse first, then the caller's email action.
        LantevexButtons.OutlinedLargeButton(
            onClick = {
                onCollapseClick()
                onEmailContactClick()
            },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            icon = R.drawable.ic_email_action_unread,
            text = stringContact,
        )

        LantevexAgencyHeaderRow(
            model = model.agencyHeader,
            modifier = Modifier
                .padding(top = 24.dp)
        )
    }
}

/**
 * Agency summary on a rounded info-coloured background. The row holds an optional seal logo, the
 * agency logo, then the name and reference stacked in a column.
 */
@Composable
private fun LantevexAgencyHeaderRow(
    modifier: Modifier = Modifier,
    model: AgencyHeaderUiModel,
) {
    RETheme() {
        Column(
            modifier = modifier
                .background(RETheme.colors.colorInfoContainer, RoundedCornerShape(8.dp))
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The seal logo and its 8dp spacer appear only together, so without the seal the
                // agency logo starts right at the row's 8dp padding.
                if (model.showQualitySealLogo) {
                    QualitySealYearLogo(
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .width(48.dp)
                            .height(54.dp),
                    )
                    Spacer(8.dp)
                }
                Image(
                    painter = rememberAsyncImagePainter(model.agencyLogoUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .width(92.dp)
                        .height(48.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop,
                )
                Column(modifier = Modifier.padding(start = 8.dp)) {
                    Text(
                        text = model.agencyName,
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.smallSubhead
                    )
                    Spacer(2.dp)
                    // The reference is shown with a fixed `Ref:` prefix and cut to one line with
                    // an ellipsis. The agency name above has no line limit, so it can wrap.
                    Text(
                        text = "Ref: ${model.refNumber}",
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.smallExtra,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Renders the sheet already open with fixed sample data. `remember` keeps the same empty callback
 * instances across recompositions.
 */
@Composable
fun LantevexAgencyLeadAfterFavoriteBottomSheetPreview() {
    LantevexAgencyLeadAfterFavoriteBottomSheet(
        visible = mutableStateOf(true),
        uiModel = AgencyLeadAfterFavoriteUiModel(
            propertyPhotoUrl = "https://picsum.photos/200/300",
            agencyHeader = AgencyHeaderUiModel(
                showQualitySealLogo = true,
                agencyLogoUrl = "https://picsum.photos/200/300",
                agencyName = "AProperty",
                refNumber = "1-000-234455555-666",
            ),
        ),
        onPhoneCallClick = remember { {} },
        onEmailContactClick = remember { {} },
    )
}
