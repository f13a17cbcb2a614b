/*
 * Draws a property card: a swipeable image pager, then the price and description text, then a row
 * with call and contact buttons and any caller-supplied action buttons. Badges are layered over
 * this column inside the same Box. A "new home" badge can appear in the top-right corner. Near the
 * lower edge of the image sit a page counter and optional virtual-tour and video icons. One
 * remembered pager state feeds both the pager and the counter badge, so the counter follows each
 * swipe. All click handling is left to the caller through the two lambdas and the action-button
 * slot.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.zalsafen.lantevex.base.testutils.extensions.setDrawableSemantic
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.ui.compose.lantevexTypography
import com.zalsafen.lantevex.base.ui.imageProvider.coil.CustomRequestOptions
import com.zalsafen.lantevex.base.ui.imageProvider.coil.applyCoilRequestOptions
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.ui.model.MediaUrl

@OptIn(ExperimentalComposeUiApi::class, ExperimentalPagerApi::class)
@Composable
fun CardMapDetailComponent(
    modifier: Modifier = Modifier,
    mediaList: List<MediaUrl.Image>,
    price: String,
    description: String,
    isNewHome: Boolean = false,
    multimediaBadges: CardMapDetailComponent.MultimediaBadges? = null,
    onPhoneCallClick: () -> Unit,
    onSendContactClick: () -> Unit,
    initialIndex: Int = 0,
    actionButtons: @Composable RowScope.() -> Unit = {}
) {

    // The state is remembered, so initialIndex only sets the starting page on first composition;
    // passing a different index on recomposition does not move the pager.
    val pagerState = rememberPagerState(initialPage = initialIndex)

    Box(
        modifier = modifier
            .background(LantevexTheme.colors.colorBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // One page per image, so an empty list gives zero pages. The rounded clip trims the
            // corners of each cropped image to the 16dp radius.
            HorizontalPager(
                count = mediaList.size,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .height(148.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                state = pagerState
            ) { page ->
                val url = mediaList[page].url
                // Each page loads its URL through Coil with the shared request options. Crop
                // scales the image to cover the whole frame and cuts off any overflow.
                Image(
                    painter =
                    rememberImagePainter(
                        data = url,
                        builder = {
                            applyCoilRequestOptions(CustomRequestOptions())
                        }
                    ),
                    contentDescription = stringResource(R.string.ImageRowList),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            }

            ProvideTextStyle(value = lantevexTypography.title2) {
                Text(
                    text = price, modifier = Modifier
                        .padding(top = 16.dp)
                )
            }

            ProvideTextStyle(value = lantevexTypography.small) {
                Text(
                    text = description, modifier = Modifier
                        .padding(top = 8.dp)
                )
            }

            // The outer row is fixed at 40dp tall. The two buttons take their natural width in
            // order, and the nested row receives whatever width is left.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 12.dp)
                    .height(40.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                LantevexButtons.CompactOutlinedButton(
                    onClick = onPhoneCallClick,
                    iconRes = R.drawable.ic_icons_bold_phone,
                    text = stringResource(R.string.phoneCall),
                )
                Spacer(modifier = Modifier.size(8.dp))
                LantevexButtons.CompactFlatButton(
                    onClick = onSendContactClick,
                    iconRes = R.drawable.ic_email_action_unread,
                    text = stringResource(R.string.ContactBtnSend),
                )
                // fillMaxWidth makes this row take the remaining width after the two buttons, and
                // End arrangement pushes the caller's buttons to the card's right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Passing this inner RowScope lets the caller's content use Row-only
                    // modifiers, measured against the leftover width rather than the whole card.
                    actionButtons.invoke(this)
                }
            }
        }

        // This is drawn after the Column in the same Box, so it paints on top of the pager. The
        // 8dp padding keeps it off the top-right corner.
        if (isNewHome) {
            BadgeComposeComponent(
                badgeType = BadgeType.newHome,
                content = stringResource(R.string.obra_nueva).uppercase(),
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.TopEnd)
            )
        }
        // The top padding of 116dp falls inside the 148dp pager, so this row starts 32dp above the
        // image's lower edge and overlays the photo.
        Row(
            modifier = Modifier
                .padding(start = 8.dp, top = 116.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // currentPage is zero-based, hence the +1. For example, on the third of five images
            // this reads "3/5".
            BadgeComposeComponent(
                badgeType = BadgeType.overlay,
                content = "${pagerState.currentPage + 1}/${mediaList.size}"
            )

            Spacer(modifier = Modifier.size(8.dp))
            // A null value shows only the counter; the spacer above is still drawn either way.
            multimediaBadges?.let {
                // The trailing spacer is added only after the tour badge, so it separates the tour
                // badge from a following video badge. When the tour badge is absent, no extra gap
                // is left.
                if (multimediaBadges.hasTourVirtual) {
                    BadgeComposeComponent(
                        badgeType = BadgeType.overlay,
                        iconRes = R.drawable.ic_icons_bold_meeting_camera,
                        modifier = Modifier.setDrawableSemantic(
                            drawableRes = R.drawable.ic_icons_bold_meeting_camera
                        )
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }
                // Each icon badge is tagged with its own drawable resource through
                // setDrawableSemantic, so the two overlays can be told apart.
                if (multimediaBadges.hasVideo) {
                    BadgeComposeComponent(
                        badgeType = BadgeType.overlay,
                        iconRes = R.drawable.ic_icon_3d,
                        modifier = Modifier.setDrawableSemantic(
                            drawableRes = R.drawable.ic_icon_3d
                        )
                    )
                }
            }
        }
    }
}
