/*
 * Renders the screen shown after a search alert is created: a header, the search summary with a
 * modify action, an optional notification banner or share card, a list of nearby zones offering
 * their own alerts, and a continue button pinned at the bottom. All data arrives through the view
 * model state and the boolean flags, and every user action is sent back through the callbacks, so
 * the composable keeps only local UI state. The one piece of that state is a remembered latch that
 * hides the nearby zones for good once the scroll helper reports the content as scrollable. The
 * permissions bottom sheet is driven by a MutableState owned by the caller.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenlelia.lantevex.alerts.ui.components.demands.NotificationPermissionsBottomSheet
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.NotificationPermissionsBanner
import com.fenlelia.lantevex.ui.components.state.ScrollStateWrapper
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.ui.R as UiR
import com.zalsafen.lantevex.properties.view.model.AdjacentZoneItemUiModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.PostAlertCreatedViewModel

import org.koin.compose.koinInject

/**
 * The header, card and zone list read only the flags, the state and the injected scroll helper;
 * the confirm action also writes to showPushNotificationsConsentModal, which is why it is a
 * MutableState. Every callback except onContinuePressed defaults to a no-op, so callers may wire
 * only the actions they use.
 */
@Composable
internal fun PropertiesAdjacentLocationsAlertComposeContent(
    showNotificationBanner: Boolean,
    showShareAlert: Boolean,
    showPushNotificationsConsentModal: MutableState<Boolean>,
    state: PostAlertCreatedViewModel.PostAlertCreatedState,
    onContinuePressed: () -> Unit,
    onModifyPressed: () -> Unit = {},
    onAdjacentZoneClick: (Int) -> Unit = {},
    onShareAlertPressed: () -> Unit = {},
    onNotificationBannerPressed: () -> Unit = {},
    onPermissionsModalDismissed: () -> Unit = {},
    onPermissionsModalConfirmed: () -> Unit = {},

    ) {
    val scrollStateWrapper: ScrollStateWrapper = koinInject()
    // The same scroll state drives the middle column's verticalScroll and is passed to canScroll,
    // so the check measures exactly the content the user scrolls.
    val mScrollState = rememberScrollState()
    // Starts true and is only ever set from inside the effect below, so it can go from true to
    // false but never back within this composition.
    var isAdjacentZoneVisible by remember { mutableStateOf(true) }

    // Evaluated on every recomposition; the LaunchedEffect key is this result, so the effect
    // reruns only when it changes.
    val scrolled = scrollStateWrapper.canScroll(mScrollState)
    // Once the content becomes scrollable, the adjacent zones stay hidden
    LaunchedEffect(scrolled) {
        // The isAdjacentZoneVisible guard makes the hide one-way: hiding the zones shortens the
        // content, which could change canScroll's result, and without the guard the zones could be
        // shown again and toggle back and forth.
        if (isAdjacentZoneVisible) isAdjacentZoneVisible = !scrollStateWrapper.canScroll(mScrollState)
    }

    // Resolved here because stringResource must be called from composable scope; the sheet
    // receives plain strings.
    val title = stringResource(UiR.string.alert_created_pushes_bottom_sheet_title)
    val body = stringResource(UiR.string.alert_created_pushes_bottom_sheet_body)

    // Plain Ints converted with .dp at each use site: 24 for screen margins and large gaps, 16 for
    // standard gaps, 8 for small gaps and corner radius.
    val paddingLarge = 24
    val paddingStandard = 16
    val paddingSmall = 8

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Visibility comes straight from the caller's state. Confirming clears that state here
        // before notifying, while dismissing only calls onPermissionsModalDismissed, so the caller
        // has to reset the state there or the sheet stays visible.
        NotificationPermissionsBottomSheet(
            isVisible = showPushNotificationsConsentModal.value,
            title = title,
            description = body,
            onDismissRequest = { onPermissionsModalDismissed() },
            onActivatePermissionsClick = {
                showPushNotificationsConsentModal.value = false
                onPermissionsModalConfirmed()
            }
        )

        // weight(1f) gives this column all height left over by the outer column, so only the
        // middle content scrolls and the continue button below stays on screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = paddingLarge.dp)
                .verticalScroll(mScrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When a banner or share card will appear, the illustration is dropped and the title
            // loses its top padding, keeping the extra content higher up the screen.
            if (showShareAlert || showNotificationBanner) {
                Text(
                    text = stringResource(R.string.create_alert_summary_title),
                    style = RETheme.typography.title3
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_alert_created),
                    contentDescription = null,
                    modifier = Modifier
                        .height(160.dp)
                        .fillMaxWidth()
                )
                Text(
                    modifier = Modifier.padding(top = paddingStandard.dp),
                    text = stringResource(R.string.create_alert_summary_title),
                    style = RETheme.typography.title3
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = paddingStandard.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets a long description wrap while the Modify button keeps its
                // natural width at the end of the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = state.uiModel.searchDescription,
                    style = RETheme.typography.body
                )
                LantevexButtons.OutlinedSmallButton(
                    modifier = Modifier.padding(start = paddingStandard.dp),
                    text = stringResource(R.string.modify),
                    onClick = onModifyPressed
                )
            }
            // The banner takes priority: with both flags true only the banner is drawn, and the
            // share card appears only when showNotificationBanner is false.
            if (showNotificationBanner) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = paddingStandard.dp),
                    color = RETheme.colors.colorOnSurfaceDim5
                )
                NotificationPermissionsBanner(
                    modifier = Modifier.padding(top = paddingLarge.dp),
                    text = stringResource(com.zalsafen.lantevex.properties.R.string.notification_permission_banner_post_alert_created_text),
                    onClick = onNotificationBannerPressed
                )
            } else if (showShareAlert) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = paddingStandard.dp),
                    color = RETheme.colors.colorOnSurfaceDim5
                )
                // clip comes before background so the fill is cut to the 8dp rounded corners; in
                // the reverse order the rectangle would be painted first and the corners would
                // stay square.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = paddingLarge.dp)
                        .clip(RoundedCornerShape(paddingSmall.dp))
                        .background(RETheme.colors.colorInfoContainer),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 24dp horizontal padding applies to both sides of the image, so it takes
                    // 48dp of the row width on top of its own width.
                    Image(
                        modifier = Modifier
                            .height(height = 70.dp)
                            .padding(horizontal = paddingLarge.dp)
                            .align(alignment = Alignment.CenterVertically),
                        painter = painterResource(id = R.drawable.ic_alert_share),
                        contentDescription = null
                    )
                    Column(
                        modifier = Modifier.padding(start = paddingStandard.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            modifier = Modifier.padding(top = paddingStandard.dp),
                            text = stringResource(R.string.alert_created_share_alert_title),
                            color = RETheme.colors.colorOnInfoContainer,
                            style = RETheme.typography.headline1
                        )
                        // This 4dp spacer plus the description's 8dp top padding leaves 12dp
                        // between the title and the description.
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            modifier = Modifier
                                .padding(top = paddingSmall.dp)
                                .widthIn(max = 200.dp),
                            text = stringResource(R.string.alert_created_share_alert_description),
                            color = RETheme.colors.colorOnInfoContainer,
                            lineHeight = 20.sp,
                            textAlign = TextAlign.Start,
                            style = RETheme.typography.body2
                        )
                        // Together with the button's own 8dp top padding this makes a 16dp gap
                        // above the button; the button's 16dp bottom padding is the card's bottom
                        // inset.
                        Spacer(modifier = Modifier.height(height = paddingSmall.dp))
                        LantevexButtons.OutlinedSmallButton(
                            modifier = Modifier.padding(
                                top = paddingSmall.dp,
                                bottom = paddingStandard.dp
                            ),
                            innerModifier = Modifier.padding(horizontal = 30.dp),
                            icon = com.zalsafen.lantevex.baseui.R.drawable.icon_share_alert,
                            text = stringResource(R.string.alert_created_share_alert_button),
                            onClick = onShareAlertPressed
                        )
                    }
                }
            }

            // Shown only when there are zones to list and the scroll latch has not hidden them; an
            // empty list renders nothing, not even the heading.
            if (state.uiModel.adjacentZones.isNotEmpty() && isAdjacentZoneVisible) {
                // After a banner or share card the section starts with a 16dp spacer, because
                // those blocks already sit below their own divider; otherwise a divider with 16dp
                // top padding separates it from the summary row.
                if (showShareAlert || showNotificationBanner) {
                    Spacer(modifier = Modifier.size(paddingStandard.dp))
                } else {
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = paddingStandard.dp),
                        color = RETheme.colors.colorOnSurfaceDim5
                    )
                }
                Text(
                    modifier = Modifier.padding(top = paddingStandard.dp),
                    text = stringResource(R.string.other_searches_may_interest),
                    style = RETheme.typography.smallBold
                )
                // index is the position in the list and is used only for the test tag, for example
                // "NearLocationAlert-0" for the first zone; the click callback reports the model's
                // own index property instead.
                state.uiModel.adjacentZones.forEachIndexed { index, adjacentZoneItemUiModel ->
                    AdjacentZoneAlertComposeContent(
                        title = adjacentZoneItemUiModel.name,
                        subtitle = adjacentZoneItemUiModel.adsCount,
                    ) {
                        // Each zone moves through three display states: an alert button before
                        // creation, a 32dp loading box while the alert is being created, and a
                        // one-line success label once it exists.
                        when (adjacentZoneItemUiModel) {
                            is AdjacentZoneItemUiModel.CreateAlertAction ->
                                LantevexButtons.OutlinedSmallButton(
                                    modifier = Modifier.testTag("NearLocationAlert-$index"),
                                    text = stringResource(R.string.switchSearchTypeBar_alert),
                                    onClick = { onAdjacentZoneClick(adjacentZoneItemUiModel.index) }
                                )

                            is AdjacentZoneItemUiModel.CreatingAlert ->
                                Box(
                                    modifier = Modifier
                                        .padding(end = 30.dp)
                                        .size(32.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The 30dp end padding on the enclosing box moves the spinner
                                    // in from the row's end edge.
                                    LantevexLoading()
                                }

                            is AdjacentZoneItemUiModel.AlertCreated ->
                                Text(
                                    text = stringResource(R.string.alert_created),
                                    color = RETheme.colors.colorSuccess,
                                    style = RETheme.typography.body2Bold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                        }
                    }
                }
                // Bottom gap under the last zone, added only when the section is shown.
                Spacer(Modifier.height(paddingStandard.dp))
            }
        }
        // Placed outside the scrolling column, after its weighted sibling, so the button always
        // occupies the bottom of the screen regardless of content length.
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = RETheme.colors.colorNeutralContainer
        ) {
            // The label comes from the shared base UI strings, not from this module's resources;
            // pressing the button only calls onContinuePressed.
            LantevexButtons.FilledLargeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingStandard.dp),
                text = stringResource(com.zalsafen.lantevex.baseui.R.string.banner_feedback_error_dismiss_button),
                onClick = onContinuePressed
            )
        }
    }
}
