/*
 * Builds the app's Compose button set. Each public composable fixes a height, icon size, text
 * style, padding and color scheme, wraps itself in RETheme, and hands off to one of two private
 * renderers, Button or BadgeButton. Those renderers draw a TextButton with an optional tinted
 * icon, a one-line ellipsized label and an optional border. Color schemes come from small
 * functions that read RETheme.colors, and the public ones can be passed through the colors
 * parameter on the variants that accept it. Button routes clicks through a MultipleEventsCutter,
 * while every other composable here passes onClick on directly. The preview functions at the end
 * render single variants for the IDE.
 */
package com.fenlelia.lantevex.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable
import com.fenlelia.realestate.ui.extensions.utils.MultipleEventsCutter
import com.fenlelia.realestate.ui.extensions.utils.get

/**
 * Stateless namespace: no field here holds state between calls. Every button reads its colors and
 * typography at composition time, so a theme change shows up on the next recomposition.
 */
object LantevexButtons {

    /**
     * Twelve entries: large, medium and small for each of filled, outlined and flat, plus three
     * compact kinds. The composables below pick their look from their own name, not from this
     * enum.
     */
    enum class Type {
        FILLED_LARGE,
        FILLED_MEDIUM,
        FILLED_SMALL,
        OUTLINED_LARGE,
        OUTLINED_MEDIUM,
        OUTLINED_SMALL,
        FLAT_LARGE,
        FLAT_MEDIUM,
        FLAT_SMALL,
        COMPACT_OUTLINED,
        COMPACT_FLAT,
        COMPACT_ONLY_ICON,
    }

    /**
     * Default scheme for the filled variants when the caller passes no colors. When disabled, only
     * the container switches to colorOnSurfaceDim4; the content keeps colorOnPrimary, so the label
     * stays the same color on a dimmer fill.
     */
    @Composable
    private fun filledButtonColors(): ButtonColors {
        val colors = RETheme.colors
        return ButtonDefaults.buttonColors(
            containerColor = colors.colorPrimary,
            contentColor = colors.colorOnPrimary,
            disabledContainerColor = colors.colorOnSurfaceDim4,
            disabledContentColor = colors.colorOnPrimary
        )
    }

    /**
     * Public alternative for the colors parameter of the filled variants. Unlike
     * filledButtonColors, disabling it changes both colors, to colorMainDim2 and colorOnMain.
     */
    @Composable
    fun filledInboxButtonColors(): ButtonColors {
        val colors = RETheme.colors
        return ButtonDefaults.buttonColors(
            containerColor = colors.colorPrimary,
            contentColor = colors.colorOnPrimary,
            disabledContainerColor = colors.colorMainDim2,
            disabledContentColor = colors.colorOnMain
        )
    }

    /**
     * Shared by the outlined, flat and compact outlined and flat variants. Button also uses
     * contentColor and disabledContentColor for the border stroke and the icon tint, so changing
     * them recolors all three. The disabled container is left at the ButtonDefaults value.
     */
    @Composable
    private fun outlinedButtonColors(): ButtonColors {
        val colors = RETheme.colors
        return ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = colors.colorPrimary,
            disabledContentColor = colors.colorPrimaryDim2
        )
    }

    /**
     * Public scheme for a caller's colors argument. It differs from outlinedButtonColors only in
     * the enabled content color, which is colorOnInfo.
     */
    @Composable
    fun outlinedInfoButtonColors(): ButtonColors {
        val colors = RETheme.colors
        return ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = colors.colorOnInfo,
            disabledContentColor = colors.colorPrimaryDim2
        )
    }

    /**
     * Disabled content stays colorSuccess and the disabled container stays transparent, so
     * enabling or disabling does not change the colors this scheme draws.
     */
    @Composable
    fun outlinedSuccessButtonColors(): ButtonColors {
        val colors = RETheme.colors
        return ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = colors.colorSuccess,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = colors.colorSuccess
        )
    }

    /**
     * Sets only the container and enabled content colors. The disabled colors fall back to the
     * ButtonDefaults.outlinedButtonColors defaults rather than theme values.
     */
    @Composable
    fun outlinedErrorButtonColors(): ButtonColors {
        val colors = RETheme.colors
        return ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = colors.colorAccent
        )
    }

    /**
     * Used only by CompactFlatForBarButton. It uses neutral surface colors instead of the primary
     * color and dims to colorOnSurfaceDim5 when disabled.
     */
    @Composable
    private fun outlinedForBarButtonColors(): ButtonColors {
        val colors = RETheme.colors
        return ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = colors.colorOnSurface,
            disabledContentColor = colors.colorOnSurfaceDim5
        )
    }

    /**
     * Called several times by OutlinedSocialLargeButton, once for TextButton and again for each
     * fallback icon and text color. Every call builds the same scheme from the current theme.
     */
    @Composable
    private fun outlinedSocialButtonColors(): ButtonColors {
        val colors = RETheme.colors
        return ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = colors.colorOutline,
            disabledContentColor = colors.colorOnSurfaceDim2
        )
    }

    /**
     * Public scheme with a colorSupport fill. Disabling it dims only the container, to
     * colorSupportDim2.
     */
    @Composable
    fun supportFilledButtonColors(): ButtonColors {
        val colors = RETheme.colors
        return ButtonDefaults.buttonColors(
            containerColor = colors.colorSupport,
            contentColor = colors.colorOnSupport,
            disabledContainerColor = colors.colorSupportDim2,
            disabledContentColor = colors.colorOnSupport
        )
    }

    /**
     * Shared renderer for all text buttons that need no badge. modifier sizes the outer TextButton
     * and innerModifier applies to the icon-label row inside it. borderWidth null means no stroke,
     * which is the only difference between the flat and outlined looks. content is drawn only when
     * showContent is true.
     */
    @Composable
    private fun Button(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        innerModifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        showContent: Boolean = false,
        content: @Composable () -> Unit = {
        },
        iconSize: Dp,
        text: Buttons.Text,
        borderWidth: Dp? = null,
        colors: ButtonColors,
        horizontalPadding: Dp = 16.dp
    ) {
        // Drops repeated clicks that arrive in quick succession
        val multipleEventsCutter = MultipleEventsCutter.get()
        // Keyed on both the cutter and onClick, so a caller that passes a new lambda on each
        // recomposition gets a new wrapper each time. A stable onClick reuses the same wrapper,
        // and the cutter state is shared through multipleEventsCutter.
        val cutOnClick = remember(multipleEventsCutter, onClick) {
            { multipleEventsCutter.processEvent { onClick() } }
        }

        // The 8dp corner radius is the same on every button in this file, so outlined borders and
        // filled containers line up visually.
        val shape = RoundedCornerShape(8.dp)

        // The stroke uses the same enabled or disabled content color as the label. For example,
        // outlinedButtonColors gives a colorPrimary border when enabled and a colorPrimaryDim2
        // border when disabled.
        val border = if (borderWidth != null) {
            BorderStroke(
                width = borderWidth,
                color = if (enabled) colors.contentColor else colors.disabledContentColor
            )
        } else {
            null
        }

        // Only horizontal padding is set, so vertical padding is zero and the height comes
        // entirely from the requiredHeight the public variants apply. For example,
        // FilledSmallButton gets 32dp tall with 12dp on each side.
        val padding = PaddingValues(horizontal = horizontalPadding)

        // TextButton applies colors to the container and provides the content color to the label.
        // The border is passed separately because it is computed above from the same colors.
        TextButton(
            onClick = cutOnClick,
            modifier = modifier,
            enabled = enabled,
            contentPadding = padding,
            shape = shape,
            colors = colors,
            border = border
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                Row(
                    modifier = innerModifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Image ignores the content color, so the tint is picked by hand from enabled
                    // to match the label. The tint replaces the drawable's own colors.
                    if (icon != null) {
                        Image(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier.size(iconSize),
                            colorFilter = ColorFilter.tint(
                                if (enabled) colors.contentColor else colors.disabledContentColor
                            )
                        )
                        // Keeps an 8dp gap only when an icon is present. With a 16dp small icon,
                        // the label starts 24dp after the row begins; with a 24dp icon, it starts
                        // 32dp after.
                        Spacer(modifier = Modifier.size(8.dp))
                    }

                    // Forced onto one line with no wrapping because the height is fixed. A label
                    // wider than the available space is cut with an ellipsis instead of growing
                    // the button.
                    Text(
                        text = text.text,
                        style = text.style,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                    // When true, content sits 8dp after the label inside the same row, so it
                    // competes with the label for width and can push the label into ellipsis.
                    // Clicks are still delivered while it is shown.
                    if (showContent) {
                        Spacer(modifier = Modifier.width(8.dp))
                        content()
                    }
                }
            }
        }
    }

    /**
     * Like Button, but the icon and label sit inside a BadgedBox so a small bubble can overlay
     * them. onClick goes to TextButton directly with no MultipleEventsCutter, and there is no
     * extra content slot or innerModifier.
     */
    @Composable
    private fun BadgeButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        iconSize: Dp,
        text: Buttons.Text,
        badge: String? = null,
        borderWidth: Dp? = null,
        colors: ButtonColors,
        horizontalPadding: Dp = 16.dp
    ) {
        val shape = RoundedCornerShape(8.dp)
        // Same rule as in Button: the stroke follows the enabled state, and no border is drawn
        // when borderWidth is null. Its only caller passes no width.
        val border = if (borderWidth != null) {
            BorderStroke(
                width = borderWidth, color = if (enabled) colors.contentColor else colors.disabledContentColor
            )
        } else {
            null
        }
        val padding = PaddingValues(horizontal = horizontalPadding)

        // A trailing comma after border is the only syntactic difference from Button's call.
        // Colors, padding and shape behave the same.
        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            contentPadding = padding,
            shape = shape,
            colors = colors,
            border = border,
        ) {
            // The badge lambda draws a notificationSmall bubble with the given text only when
            // badge is non-null. Null leaves the slot empty and the button looks like a plain flat
            // button.
            BadgedBox(
                modifier = Modifier,
                badge = {
                    if (badge != null)
                        LantevexBubble(
                            bubbleType = BubbleType.notificationSmall,
                            text = badge
                        )
                }
            ) {
                // Adds 4dp on all sides of the icon-label row inside the badge anchor. This is on
                // top of horizontalPadding, so the usable width is 8dp narrower than in Button at
                // the same padding.
                Column(
                    modifier = Modifier.padding(4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (icon != null) {
                            // Icon is used here instead of Image and given no tint. It takes the
                            // content color that TextButton provides from colors, which already
                            // follows the enabled state.
                            Icon(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier.size(iconSize)
                            )
                            // The 8dp gap appears only alongside an icon, matching Button.
                            Spacer(modifier = Modifier.size(8.dp))
                        }
                        // Single line with ellipsis, as in Button. The label keeps the caller's
                        // style, and its color comes from the provided content color.
                        Text(
                            text = text.text,
                            style = text.style,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }

    /**
     * The only variant that exposes showContent. It always supplies a 24dp spinner as the content,
     * so setting showContent true shows a loading indicator after the label. It is 48dp tall with
     * a 24dp icon and body1 text; without colors, it uses filledButtonColors.
     */
    @Composable
    fun FilledLargeButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        showContent: Boolean = false,
        @DrawableRes icon: Int? = null,
        text: String,
        colors: ButtonColors? = null
    ) {
        RETheme {
            // The spinner color reads LocalContentColor at draw time, so it follows the enabled or
            // disabled content color of the chosen scheme.
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(48.dp),
                enabled = enabled,
                icon = icon,
                showContent = showContent,
                content = {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = LocalContentColor.current
                    )
                },
                iconSize = 24.dp,
                text = Buttons.Text(text, RETheme.typography.body1),
                colors = colors ?: filledButtonColors()
            )
        }
    }

    /**
     * Filled look at 40dp tall, with a 24dp icon, link2 text and the default 16dp side padding. A
     * non-null colors argument replaces filledButtonColors completely.
     */
    @Composable
    fun FilledMediumButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
        colors: ButtonColors? = null
    ) {
        RETheme {
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(40.dp),
                enabled = enabled,
                icon = icon,
                iconSize = 24.dp,
                text = Buttons.Text(text, RETheme.typography.link2),
                colors = colors ?: filledButtonColors()
            )
        }
    }

    /**
     * 32dp tall with a 16dp icon and 12dp side padding, the smallest filled size. The label uses
     * the same link2 style as the medium button.
     */
    @Composable
    fun FilledSmallButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
        colors: ButtonColors? = null
    ) {
        RETheme {
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(32.dp),
                enabled = enabled,
                icon = icon,
                iconSize = 16.dp,
                text = Buttons.Text(text, RETheme.typography.link2),
                colors = colors ?: filledButtonColors(),
                horizontalPadding = 12.dp
            )
        }
    }

    /**
     * Outlined look: 48dp tall with a 1dp border in the current content color. Passing colors such
     * as outlinedSuccessButtonColors changes the border, icon and label together.
     */
    @Composable
    fun OutlinedLargeButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
        colors: ButtonColors? = null
    ) {
        RETheme {
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(48.dp),
                enabled = enabled,
                icon = icon,
                iconSize = 24.dp,
                text = Buttons.Text(text, RETheme.typography.link1),
                borderWidth = 1.dp,
                colors = colors ?: outlinedButtonColors()
            )
        }
    }

    /**
     * Takes no colors argument, so its scheme is always outlinedButtonColors. It is 40dp tall and
     * uses smallBold text.
     */
    @Composable
    fun OutlinedMediumButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String
    ) {
        RETheme {
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(40.dp),
                enabled = enabled,
                icon = icon,
                iconSize = 24.dp,
                text = Buttons.Text(text, RETheme.typography.smallBold),
                borderWidth = 1.dp,
                colors = outlinedButtonColors()
            )
        }
    }

    /**
     * The only public variant that forwards innerModifier, which reaches the inner icon-label row
     * rather than the outer button. It is 32dp tall with a 16dp icon, 12dp side padding and a 1dp
     * border.
     */
    @Composable
    fun OutlinedSmallButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        innerModifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String
    ) {
        RETheme {
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(32.dp),
                innerModifier = innerModifier,
                enabled = enabled,
                icon = icon,
                iconSize = 16.dp,
                text = Buttons.Text(text, RETheme.typography.body2Bold),
                borderWidth = 1.dp,
                colors = outlinedButtonColors(),
                horizontalPadding = 12.dp
            )
        }
    }

    /**
     * Uses the outlined scheme but passes no borderWidth, so the result is a transparent button
     * with primary-colored content and no stroke. It is 48dp tall.
     */
    @Composable
    fun FlatLargeButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String
    ) {
        RETheme {
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(48.dp),
                enabled = enabled,
                icon = icon,
                iconSize = 24.dp,
                text = Buttons.Text(text, RETheme.typography.link1),
                colors = outlinedButtonColors()
            )
        }
    }

    /**
     * Flat look at 40dp tall with a 24dp icon and link2 text, with no border.
     */
    @Composable
    fun FlatMediumButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String
    ) {
        RETheme {
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(40.dp),
                enabled = enabled,
                icon = icon,
                iconSize = 24.dp,
                text = Buttons.Text(text, RETheme.typography.link2),
                colors = outlinedButtonColors()
            )
        }
    }

    /**
     * Flat look at 32dp tall with a 16dp icon and 12dp side padding, with no border.
     */
    @Composable
    fun FlatSmallButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String
    ) {
        RETheme {
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(32.dp),
                enabled = enabled,
                icon = icon,
                iconSize = 16.dp,
                text = Buttons.Text(text, RETheme.typography.link2),
                colors = outlinedButtonColors(),
                horizontalPadding = 12.dp
            )
        }
    }

    /**
     * Same 40dp height and 24dp icon as FilledMediumButton, but with 8dp side padding. The fill
     * uses the fixed filledButtonColors because there is no colors parameter.
     */
    @Composable
    fun CompactFilledButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String
    ) {
        RETheme {
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(40.dp),
                enabled = enabled,
                icon = icon,
                iconSize = 24.dp,
                text = Buttons.Text(text, RETheme.typography.link2),
                colors = filledButtonColors(),
                horizontalPadding = 8.dp
            )
        }
    }

    /**
     * 40dp tall with a 1dp border and 8dp side padding. It narrows OutlinedMediumButton's 16dp
     * padding and uses link2 instead of smallBold.
     */
    @Composable
    fun CompactOutlinedButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String
    ) {
        RETheme {
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(40.dp),
                enabled = enabled,
                icon = icon,
                iconSize = 24.dp,
                text = Buttons.Text(text, RETheme.typography.link2),
                borderWidth = 1.dp,
                colors = outlinedButtonColors(),
                horizontalPadding = 8.dp
            )
        }
    }

    /**
     * Borderless 40dp button with 8dp side padding, using the outlined scheme for transparent
     * content.
     */
    @Composable
    fun CompactFlatButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String
    ) {
        RETheme {
            Button(
                onClick = onClick,
                modifier = modifier.requiredHeight(40.dp),
                enabled = enabled,
                icon = icon,
                iconSize = 24.dp,
                text = Buttons.Text(text, RETheme.typography.link2),
                colors = outlinedButtonColors(),
                horizontalPadding = 8.dp
            )
        }
    }

    /**
     * A fixed 44dp square filled with colorSupport. Unlike the other buttons, it does not wrap
     * itself in RETheme, so its colors come from whatever RETheme scope the caller provides.
     * contentDescription is the only accessibility label here.
     */
    @Composable
    fun ImageButtonSupport(
        @DrawableRes icon: Int,
        modifier: Modifier = Modifier,
        contentDescription: String? = null,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        val shape = RoundedCornerShape(8.dp)
        // The Surface paints the rounded colorSupport square. The IconButton inside can draw its
        // own container on top, which shows when disabled because the disabled container is
        // colorSupportDim2.
        Surface(
            modifier = modifier
                .size(size = 44.dp),
            shape = shape,
            color = RETheme.colors.colorSupport,
        ) {
            IconButton(
                onClick = onClick,
                enabled = enabled,
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = RETheme.colors.colorSupport,
                    contentColor = RETheme.colors.colorOnSupport,
                    disabledContainerColor = RETheme.colors.colorSupportDim2,
                    disabledContentColor = RETheme.colors.colorOnSupport
                )
            ) {
                // The 20dp icon is always tinted colorOnSupport. Its color does not change when
                // enabled is false; only the IconButton container dims.
                Image(
                    painter = painterResource(icon),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(
                        color = RETheme.colors.colorOnSupport
                    )
                )
            }
        }
    }

    /**
     * A 40dp transparent square with a single 24dp icon. Its look comes only from the icon tint,
     * because IconButton receives no colors argument.
     */
    @Composable
    fun CompactOnlyIconButton(
        @DrawableRes icon: Int,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        contentDescription: String? = null,
        onClick: () -> Unit
    ) {
        RETheme {
            val shape = RoundedCornerShape(8.dp)
            // The transparent Surface contributes only the 40dp size and the 8dp rounded shape.
            // Nothing is painted behind the icon.
            Surface(
                modifier = modifier
                    .size(size = 40.dp),
                shape = shape,
                color = Color.Transparent,
            ) {
                IconButton(
                    onClick = onClick,
                    enabled = enabled
                ) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = contentDescription,
                        modifier = Modifier.size(24.dp),
                        colorFilter = if (enabled) {
                            // Enabled icons are tinted colorPrimary. Because the tint replaces the
                            // drawable's colors, every icon drawn here is one solid color.
                            ColorFilter.tint(RETheme.colors.colorPrimary)
                        } else {
                            // colorPrimaryDim2 matches the disabled content color of
                            // outlinedButtonColors, so a disabled icon button matches disabled
                            // outlined and flat buttons.
                            ColorFilter.tint(RETheme.colors.colorPrimaryDim2)
                        }
                    )
                }
            }
        }
    }

    /**
     * Builds its own TextButton instead of using Button, so it has no fixed height and keeps
     * TextButton's default content padding. iconColor and textColor override the scheme colors
     * independently, and border replaces the default 1dp colorOutline stroke.
     */
    @Composable
    fun OutlinedSocialLargeButton(
        onClick: () -> Unit,
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        iconColor: Color? = null,
        textColor: Color? = null,
        border: BorderStroke? = null
    ) {
        RETheme {
            val shape = RoundedCornerShape(8.dp)
            // The default border color is fixed at colorOutline and does not dim when disabled,
            // unlike the border Button computes.
            TextButton(
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                shape = shape,
                colors = outlinedSocialButtonColors(),
                border = border ?: BorderStroke(1.dp, RETheme.colors.colorOutline)
            ) {
                if (icon != null) {
                    // A non-null iconColor wins over the enabled check. Passing Color.Unspecified,
                    // as one preview does, makes Icon apply no tint, so a multi-colored drawable
                    // keeps its own colors.
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = iconColor
                            ?: if (enabled) outlinedSocialButtonColors().contentColor else outlinedSocialButtonColors().disabledContentColor
                    )
                    // An 8dp gap follows the icon only when one is given, as in Button.
                    Spacer(modifier = Modifier.size(8.dp))
                }
                // A non-null textColor is used whether or not the button is enabled. Without one,
                // the label switches between colorOutline and colorOnSurfaceDim2.
                Text(
                    text = text,
                    color = textColor
                        ?: if (enabled) outlinedSocialButtonColors().contentColor else outlinedSocialButtonColors().disabledContentColor,
                    style = RETheme.typography.link2,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * A 40dp borderless button in neutral bar colors with small text and 8dp side padding. It goes
     * through BadgeButton, so badge shows a bubble when non-null, and clicks are not filtered
     * through MultipleEventsCutter.
     */
    @Composable
    fun CompactFlatForBarButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
        badge: String? = null
    ) {
        RETheme {
            // No borderWidth is passed, so BadgeButton draws no stroke here.
            BadgeButton(
                onClick = onClick,
                modifier = modifier.requiredHeight(40.dp),
                enabled = enabled,
                icon = icon,
                iconSize = 24.dp,
                text = Buttons.Text(text, RETheme.typography.small),
                badge = badge,
                colors = outlinedForBarButtonColors(),
                horizontalPadding = 8.dp
            )
        }
    }

    /**
     * A vertical icon-over-label item with no button container. The whole column is clickable
     * through noRippleClickable, and enabled is passed to it so taps can be turned off.
     */
    @Composable
    fun ImageButtonWithTextBelow(
        @StringRes textRes: Int,
        @DrawableRes iconRes: Int,
        onClick: () -> Unit,
        enabled: Boolean = true
    ) {
        RETheme {
            // widthIn gives the column a 40dp minimum width so a short label still leaves a usable
            // tap area. A longer label widens the column past that.
            Column(
                modifier = Modifier
                    .noRippleClickable(onClick = onClick, enabled = enabled)
                    .widthIn(min = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The drawable is drawn in its own colors while enabled. Only a disabled item is
                // tinted, to colorOnSurfaceDim5.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size = 24.dp)
                        .wrapContentHeight(),
                    colorFilter = if (!enabled) ColorFilter.tint(RETheme.colors.colorOnSurfaceDim5) else null
                )
                // A 4dp vertical gap separates the icon from the label. The label itself is not
                // dimmed when disabled.
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = stringResource(textRes),
                    style = RETheme.typography.small,
                )
            }
        }
    }
}

/**
 * Interactive preview: the remembered flag starts true, so the spinner shows at first, and each
 * click toggles it through the destructured setter.
 */
@Composable
@Preview
fun PreviewFilledLargeLoadingButton() {
    LantevexThemePreview {
        // setValue receives the negation of the loading value read in this composition. Each
        // recomposition reads the state again, so clicks alternate between showing and hiding the
        // spinner.
        val (loading, setValue) = remember { mutableStateOf(true) }
        LantevexButtons.FilledLargeButton(text = "Buscar licitaciones bancarias", showContent = loading, onClick = { setValue(!loading) })
    }
}

@Composable
@Preview
fun PreviewFilledLargeButton() {
    LantevexThemePreview {
        LantevexButtons.FilledLargeButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewOutlinedLargeButton() {
    LantevexThemePreview {
        LantevexButtons.OutlinedLargeButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewFlatLargeButton() {
    LantevexThemePreview {
        LantevexButtons.FlatLargeButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewFlatMediumButton() {
    LantevexThemePreview {
        LantevexButtons.FlatMediumButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewFilledLargeButtonDisabled() {
    LantevexThemePreview {
        LantevexButtons.FilledLargeButton(
            onClick = {},
            text = "Buscar licitaciones bancarias",
            enabled = false
        )
    }
}

@Composable
@Preview
fun PreviewFilledMediumButton() {
    LantevexThemePreview {
        LantevexButtons.FilledMediumButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewFilledMediumButtonDisabled() {
    LantevexThemePreview {
        LantevexButtons.FilledMediumButton(
            onClick = {},
            text = "Buscar licitaciones bancarias",
            enabled = false
        )
    }
}

@Composable
@Preview
fun PreviewFilledSmallButton() {
    LantevexThemePreview {
        LantevexButtons.FilledSmallButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewFilledSmallButtonDisabled() {
    LantevexThemePreview {
        LantevexButtons.FilledSmallButton(
            onClick = {},
            text = "Buscar licitaciones bancarias",
            enabled = false
        )
    }
}

@Composable
@Preview
fun PreviewOutlinedMediumButton() {
    LantevexThemePreview {
        LantevexButtons.OutlinedMediumButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewOutlinedSmallButton() {
    LantevexThemePreview {
        LantevexButtons.OutlinedSmallButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewFlatSmallButton() {
    LantevexThemePreview {
        LantevexButtons.FlatSmallButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewCompactFilledButton() {
    LantevexThemePreview {
        LantevexButtons.CompactFilledButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewCompactOutlineButton() {
    LantevexThemePreview {
        LantevexButtons.CompactOutlinedButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewCompactFlatButton() {
    LantevexThemePreview {
        LantevexButtons.CompactFlatButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewOutlinedSocialLargeButton() {
    LantevexThemePreview {
        LantevexButtons.OutlinedSocialLargeButton(onClick = {}, text = "Buscar licitaciones bancarias")
    }
}

/**
 * iconColor = Color.Unspecified shows the drawable untinted, while the label still uses the social
 * scheme color.
 */
@Composable
@Preview
fun PreviewOutlinedSocialLargeWithoutTintButton() {
    LantevexThemePreview {
        LantevexButtons.OutlinedSocialLargeButton(
            onClick = {},
            text = "Iniciar sesión con Facebook",
            icon = R.drawable.ic_more,
            iconColor = Color.Unspecified
        )
    }
}

/**
 * Every optional parameter is left at its default, so this shows what the button renders with no content
 * supplied.
 */
@Composable
@Preview
fun PreviewCompactFlatForBarButton() {
    LantevexThemePreview {
        LantevexButtons.CompactFlatForBarButton(onClick = {}, text = "")
    }
}

/**
 * Passing badge "1" makes the BadgedBox draw the small notification bubble over an empty label.
 * Compare it with the preview above, which has no badge.
 */
@Composable
@Preview
fun PreviewCompactFlatForBarWithBadgeButton() {
    LantevexThemePreview {
        LantevexButtons.CompactFlatForBarButton(onClick = {}, text = "", badge = "1")
    }
}

@Composable
@Preview
fun PreviewCompactOnlyIconButton() {
    LantevexThemePreview {
        LantevexButtons.CompactOnlyIconButton(icon = R.drawable.ic_more, onClick = {})
    }
}

@Composable
@Preview
fun PreviewImageButtonWithTextBelow() {
    LantevexThemePreview {
        LantevexButtons.ImageButtonWithTextBelow(textRes = R.string.ui_components_preview_upload_image, iconRes = R.drawable.ic_home, onClick = {})
    }
}

/**
 * Only the icon differs from the plain outlined preview; the colors stay outlinedButtonColors
 * because no colors argument is given.
 */
@Preview
@Composable
fun PreviewOutlinedLargeButtonSuccess() {
    LantevexThemePreview {
        LantevexButtons.OutlinedLargeButton(
            onClick = {},
            icon = R.drawable.ic_success,
            text = "Guardar partida",
        )
    }
}

/**
 * Like the success preview, this changes only the icon and keeps the default outlined colors.
 */
@Preview
@Composable
fun PreviewOutlinedLargeButtonError() {
    LantevexThemePreview {
        LantevexButtons.OutlinedLargeButton(
            onClick = {},
            icon = R.drawable.ic_error_outline,
            text = "Guardar partida",
        )
    }
}

/**
 * Relies on the RETheme scope from LantevexThemePreview, since ImageButtonSupport does not open
 * its own.
 */
@Preview
@Composable
fun PreviewIconButtonSupport() {
    LantevexThemePreview {
        LantevexButtons.ImageButtonSupport(icon = R.drawable.ic_more, onClick = {})
    }
}
