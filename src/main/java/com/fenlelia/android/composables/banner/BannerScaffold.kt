/*
 * Draws a banner card in Compose. It has a top row with an optional badge and a close button, a
 * content row with an icon, title and body text, and a bottom row of cancel and accept text
 * buttons. getBackgroundColorFor and getIconFor pick the colors and icons for each BannerType,
 * reading the optional BannerStyles entry at the type's position and falling back to theme
 * defaults. toBadgeType gives the badge the same type. Callers hide the action buttons by leaving
 * their callbacks at DEFAULT_ACTION_FUN, and the previews draw one banner per type and some with
 * the title or text left out.
 */
package com.fenlelia.android.composables.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.android.composables.ADVBadge
import com.fenlelia.android.composables.BadgeType
import com.fenlelia.android.composables.R
import com.fenlelia.android.composables.theme.MotorColors
import com.fenlelia.android.composables.theme.MotorTheme

// Marker for "no action"; buttons bound to it are not shown
val DEFAULT_ACTION_FUN: () -> Unit = {}

/**
 * Base scaffold composable for Banners
 *
 * bannerStyles can be null in which case default values are used
 */
@Suppress("LongMethod")
@Composable
fun BannerScaffold(
    modifier: Modifier = Modifier,
    badgeTextModifier: Modifier = Modifier,
    title: String? = null,
    text: String? = null,
    badge: String? = null,
    @DrawableRes icon: Int? = null,
    onAccept: () -> Unit = DEFAULT_ACTION_FUN,
    onCancel: () -> Unit = DEFAULT_ACTION_FUN,
    onClose: (Boolean) -> Unit,
    onBadgeAction: () -> Unit = DEFAULT_ACTION_FUN,
    bannerType: BannerType,
    bannerStyles: BannerStyles? = null,
    displayCloseButton: Boolean = true,
    withDefaultIcon: Boolean = true,
) {
    // Clipping comes before background so the fill follows the shape. Only the top corners are
    // rounded, so the bottom edge stays square.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(getBackgroundColorFor(bannerType, bannerStyles)),
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
        ) {
            // The badge appears only for a non-null badge string. The style fields are read with
            // safe calls, so with bannerStyles null every one of them reaches ADVBadge as null.
            if (badge != null) {
                ADVBadge(
                    text = badge,
                    textModifier = badgeTextModifier,
                    badgeType = bannerType.toBadgeType(),
                    textStyle = bannerStyles?.badgeStyle,
                    textColor = bannerStyles?.badgeColor,
                    backgroundColors = bannerStyles?.badgeBackgroundColors,
                    onClick = onBadgeAction,
                )
            }

            // This weighted spacer takes all the leftover width in the row, which pushes the close
            // button to the end even when no badge comes before it.
            Spacer(modifier = Modifier.weight(1f))

            // The close button always calls onClose with true. displayCloseButton lets a caller
            // hide the button while still having to supply onClose, which has no default.
            if (onClose != DEFAULT_ACTION_FUN && displayCloseButton) {
                IconButton(
                    onClick = { onClose(true) },
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .size(24.dp),
                    content = BannerCloseIcon,
                )
            }
        }
        // The top padding here is the only gap between the badge row and the content. The row
        // itself has no start padding; each child adds its own.
        Row(
            modifier = Modifier
                .padding(top = 24.dp),
        ) {
            // Icon choice follows a fixed order. An explicit icon resource wins, then the type's
            // default icon if withDefaultIcon is true, and otherwise no icon is drawn and the text
            // column starts at the row edge. The content description is null, so accessibility
            // services treat the icon as decorative.
            when {
                icon != null -> {
                    Icon(
                        painter = painterResource(id = icon),
                        null,
                        modifier = Modifier.padding(start = 16.dp),
                    )
                }
                withDefaultIcon -> {
                    Icon(
                        painter = painterResource(id = getIconFor(bannerType, bannerStyles)),
                        null,
                        modifier = Modifier.padding(start = 16.dp),
                    )
                }
            }

            // Title and text stack in one column beside the icon. Each one falls back to the
            // theme's onSurface color and a theme typography style when bannerStyles gives none.
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                title?.let {
                    Text(
                        text = it,
                        color = bannerStyles?.titleColor
                            ?: MotorTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        style = bannerStyles?.titleStyle ?: MotorTheme.typography.button1,
                    )
                }
                text?.let {
                    Text(
                        text = it,
                        modifier = if (title == null) Modifier.padding(end = 8.dp) else Modifier.padding(top = 8.dp, end = 8.dp),
                        color = bannerStyles?.textColor
                            ?: MotorTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        style = bannerStyles?.textStyle ?: MotorTheme.typography.body1,
                    )
                }
            }
        }
        // Aligning to End puts the action buttons at the trailing edge of the column. Cancel comes
        // first, then accept.
        Row(modifier = Modifier.align(Alignment.End)) {
            // The check compares lambda identity. A caller that passes its own empty lambda, as
            // the previews do, still gets the button; only leaving the default hides it.
            if (onCancel != DEFAULT_ACTION_FUN) {
                // Padding comes before clickable, so the 24dp margin lies outside the touch area
                // and only the text itself takes clicks. Role.Button announces it as a button.
                Box(
                    modifier = Modifier
                        .padding(24.dp)
                        .clickable(role = Role.Button, onClick = onCancel),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = stringResource(R.string.composables_banner_cancel),
                        color = bannerStyles?.buttonsColor
                            ?: MotorTheme.colors.primary,
                        style = bannerStyles?.buttonsStyle ?: MotorTheme.typography.button1,
                    )
                }
                // This 4dp gap exists only when cancel is shown, so a lone accept button gets no
                // extra leading space.
                Spacer(modifier = Modifier.size(4.dp))
            }

            if (onAccept != DEFAULT_ACTION_FUN) {
                Box(
                    modifier = Modifier
                        .padding(24.dp)
                        .clickable(role = Role.Button, onClick = onAccept),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = stringResource(R.string.composables_banner_ok),
                        color = bannerStyles?.buttonsColor
                            ?: MotorTheme.colors.primary,
                        style = bannerStyles?.buttonsStyle ?: MotorTheme.typography.button1,
                    )
                }
            }
        }
    }
}

@Composable
fun getBackgroundColorFor(bannerType: BannerType, styles: BannerStyles?): Color {
    // The index for each type is fixed: neutral 0, info 1, accent 2, success 3, error 4. A custom
    // backgroundColors therefore has to list colors in that order. For example, INFO with styles
    // null gets MotorColors.softBlue, while INFO with styles holding five colors gets the second
    // one.
    return when (bannerType) {
        BannerType.NEUTRAL -> styles?.backgroundColors?.get(0) ?: MotorColors.neutral
        BannerType.INFO -> styles?.backgroundColors?.get(1) ?: MotorColors.softBlue
        BannerType.ACCENT -> styles?.backgroundColors?.get(2) ?: MotorColors.feedback
        BannerType.SUCCESS -> styles?.backgroundColors?.get(3) ?: MotorColors.shark
        BannerType.ERROR -> styles?.backgroundColors?.get(4) ?: MotorColors.redRibbon100
    }
}

@Composable
fun BannerType.toBadgeType(): BadgeType {
    // This is a one-to-one mapping by matching name, so the badge's look follows the banner's
    // type.
    return when (this) {
        BannerType.NEUTRAL -> BadgeType.NEUTRAL
        BannerType.INFO -> BadgeType.INFO
        BannerType.ACCENT -> BadgeType.ACCENT
        BannerType.SUCCESS -> BadgeType.SUCCESS
        BannerType.ERROR -> BadgeType.ERROR
    }
}

/**
 * This returns a drawable resource id that the caller passes to painterResource. It uses the same
 * index order as getBackgroundColorFor, so the icons and backgroundColors entries in BannerStyles
 * line up by position.
 */
@DrawableRes
@Composable
fun getIconFor(bannerType: BannerType, styles: BannerStyles?): Int {
    // The fallback resource is used when styles or its icons entry is null. For example, ERROR
    // with no styles resolves to the error drawable.
    return when (bannerType) {
        BannerType.NEUTRAL -> styles?.icons?.get(0) ?: R.drawable.composables_ic_bullhorn_cn
        BannerType.INFO -> styles?.icons?.get(1) ?: R.drawable.composables_ic_info_cn
        BannerType.ACCENT -> styles?.icons?.get(2) ?: R.drawable.composables_ic_warning_cn
        BannerType.SUCCESS -> styles?.icons?.get(3) ?: R.drawable.composables_ic_success_cn
        BannerType.ERROR -> styles?.icons?.get(4) ?: R.drawable.composables_ic_error_cn
    }
}

/**
 * Every preview passes fresh empty lambdas instead of DEFAULT_ACTION_FUN, so the badge action,
 * close, cancel and accept controls are all rendered.
 */
@Composable
@Preview(showBackground = true)
fun BannerScaffoldNeutralPreview() {
    BannerScaffold(
        title = "Lorem ipsum dolor sit amet",
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur scelerisque nisi ipsum, eu vulputate risus maximus in.",
        onAccept = {},
        onCancel = {},
        onClose = {},
        onBadgeAction = {},
        badge = "BADGE",
        bannerType = BannerType.NEUTRAL,
    )
}

/**
 * With the title null, the text takes the first line of the content column and drops its top
 * padding.
 */
@Composable
@Preview(showBackground = true)
fun BannerScaffoldNeutralWithoutTitlePreview() {
    BannerScaffold(
        title = null,
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur scelerisque nisi ipsum, eu vulputate risus maximus in.",
        onAccept = {},
        onCancel = {},
        onClose = {},
        onBadgeAction = {},
        badge = "BADGE",
        bannerType = BannerType.NEUTRAL,
    )
}

/**
 * With the text null, only the title appears beside the default neutral icon.
 */
@Composable
@Preview(showBackground = true)
fun BannerScaffoldWithoutTextPreview() {
    BannerScaffold(
        title = "Lorem ipsum dolor sit amet",
        text = null,
        onAccept = {},
        onCancel = {},
        onClose = {},
        onBadgeAction = {},
        badge = "BADGE",
        bannerType = BannerType.NEUTRAL,
    )
}

/**
 * This and the next three previews change only the type, showing each type's default background,
 * icon and badge.
 */
@Composable
@Preview(showBackground = true)
fun BannerScaffoldInfoPreview() {
    BannerScaffold(
        title = "Lorem ipsum dolor sit amet",
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur scelerisque nisi ipsum, eu vulputate risus maximus in.",
        onAccept = {},
        onCancel = {},
        onClose = {},
        onBadgeAction = {},
        badge = "BADGE",
        bannerType = BannerType.INFO,
    )
}

@Composable
@Preview(showBackground = true)
fun BannerScaffoldAccentPreview() {
    BannerScaffold(
        title = "Lorem ipsum dolor sit amet",
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur scelerisque nisi ipsum, eu vulputate risus maximus in.",
        onAccept = {},
        onCancel = {},
        onClose = {},
        onBadgeAction = {},
        badge = "BADGE",
        bannerType = BannerType.ACCENT,
    )
}

@Composable
@Preview(showBackground = true)
fun BannerScaffoldSuccessPreview() {
    BannerScaffold(
        title = "Lorem ipsum dolor sit amet",
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur scelerisque nisi ipsum, eu vulputate risus maximus in.",
        onAccept = {},
        onCancel = {},
        onClose = {},
        onBadgeAction = {},
        badge = "BADGE",
        bannerType = BannerType.SUCCESS,
    )
}

@Composable
@Preview(showBackground = true)
fun BannerScaffoldErrorPreview() {
    // ERROR uses the last index, 4, so a custom styles collection needs five entries for this type
    // to pick up a custom value.
    BannerScaffold(
        title = "Lorem ipsum dolor sit amet",
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur scelerisque nisi ipsum, eu vulputate risus maximus in.",
        onAccept = {},
        onCancel = {},
        onClose = {},
        onBadgeAction = {},
        badge = "BADGE",
        bannerType = BannerType.ERROR,
    )
}
