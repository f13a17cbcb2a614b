package com.fenlelia.android.composables.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fenlelia.android.composables.R
import com.fenlelia.android.composables.bottomsheet.BottomSheetDialog
import com.fenlelia.android.composables.bottomsheet.BottomSheetDialogProperties
import com.fenlelia.android.composables.theme.MotorColors
import com.fenlelia.android.composables.theme.MotorTheme

/**
 * A banner is a lightweight message to display important information to a user, shown
 * inside a bottom sheet dialog.
 * @param title Text to show as title (optional).
 * @param text Text to show as banner subtitle (optional).
 * @param badge Text to show on the banner badge.
 * @param icon Icon to display (optional).
 * @param onAccept Action run when the user click the accept button.
 * @param onCancel Action run when the user click the cancel button.
 * @param onClose Action run when the user close the banner; dismissing the dialog with a gesture calls it with false.
 * @param onBadgeAction Action run when the user click the badge action.
 * @param bannerType [BannerType] of the banner.
 * @param bannerStyles Styles to apply to the banner (optional, null by default).
 * @param displayCloseButton Parameter to show the close button (optional default shown).
 * @param dimmedBackground Dimmed overlay effect to display behind the banner (optional default dimmed background).
 * @param withDefaultIcon Parameter to show the default icon (optional default shown).
 */
@Composable
fun Banner(
    modifier: Modifier? = Modifier,
    badgeTextModifier: Modifier? = Modifier,
    title: String?,
    text: String?,
    badge: String?,
    icon: Int? = null,
    onAccept: () -> Unit,
    onCancel: () -> Unit,
    onClose: (Boolean) -> Unit,
    onBadgeAction: () -> Unit,
    bannerType: BannerType,
    bannerStyles: BannerStyles? = null,
    displayCloseButton: Boolean = true,
    dimmedBackground: Boolean = true,
    withDefaultIcon: Boolean = true
) {
    // Only the dimming flag is set here, so every other dialog property keeps its
    // BottomSheetDialogProperties default.
    val properties = BottomSheetDialogProperties(
        dimmedBackground = dimmedBackground
    )
    // A swipe or other dismiss gesture on the sheet always reports onClose(false); every other
    // close path is left to BannerScaffold, which receives onClose unchanged.
    BottomSheetDialog(onDismissWithGesture = { onClose(false) }, properties = properties) {
        // Every banner argument is forwarded as is; the dialog only hosts the content and adds the
        // gesture dismissal.
        BannerScaffold(
            modifier = modifier,
            badgeTextModifier = badgeTextModifier,
            title = title,
            text = text,
            badge = badge,
            icon = icon,
            onAccept = onAccept,
            onCancel = onCancel,
            onClose = onClose,
            onBadgeAction = onBadgeAction,
            bannerType = bannerType,
            bannerStyles = bannerStyles,
            displayCloseButton = displayCloseButton,
            withDefaultIcon = withDefaultIcon
        )
    }
}

@Preview
@Composable
fun BannerDefaultPreview() {
    // Uses the defaults: no styles, close button shown, dimmed background and default icon.
    Banner(
        title = "Lorem ipsum dolor sit amet",
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur scelerisque nisi ipsum, eu vulputate risus maximus in.",
        badge = "BADGE",
        icon = null,
        onAccept = {},
        onCancel = {},
        onClose = {},
        onBadgeAction = {},
        bannerType = BannerType.NEUTRAL
    )
}

@Preview
@Composable
fun BannerWithStylesPreview() {
    // The colour lists hold five entries and the icon list six; they are passed as given, with no
    // length check here.
    Banner(
        title = "Lorem ipsum dolor sit amet",
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur scelerisque nisi ipsum, eu vulputate risus maximus in.",
        badge = "BADGE",
        icon = null,
        onAccept = {},
        onCancel = {},
        onClose = {},
        onBadgeAction = {},
        bannerType = BannerType.INFO,
        bannerStyles = BannerStyles(
            titleStyle = MotorTheme.typography.headline5,
            titleColor = MotorTheme.colors.primary,
            textStyle = MotorTheme.typography.body1,
            textColor = MotorTheme.colors.primary,
            badgeTextStyle = MotorTheme.typography.caption,
            badgeTextColor = MotorColors.white,
            buttonTextStyle = MotorTheme.typography.headline5,
            buttonTextColor = MotorTheme.colors.primary,
            containerColors = listOf(MotorColors.white, MotorColors.softBlue, MotorColors.accent, MotorColors.accent, MotorColors.accent),
            containerBorderColors = listOf(MotorColors.accent, MotorColors.hardBlue, MotorColors.accent, MotorColors.accent, MotorColors.accent),
            buttonStartIcon = listOf(R.drawable.composables_ic_close, R.drawable.composables_ic_info_cn, R.drawable.composables_ic_info_cn, R.drawable.composables_ic_success_cn, R.drawable.composables_ic_error_cn, R.drawable.composables_ic_error_cn)
        )
    )
}
