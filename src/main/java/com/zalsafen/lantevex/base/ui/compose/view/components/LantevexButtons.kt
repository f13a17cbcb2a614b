/*
 * Provides the app's Compose button set: each public function fixes a height, icon size, text
 * style, optional border, colour set and horizontal padding, then delegates to the private
 * LantevexButton, which wraps a Material TextButton around LantevexButtonContent. The favourite
 * button instead goes through CustomIconToggleButton, a toggleable Box with a ripple that dims its
 * content alpha when disabled. The icon-only button places its content in a fixed transparent
 * Surface. Colour sets read LantevexTheme, so they and every button must be called inside a
 * composition under that theme.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalsafen.lantevex.base.testutils.extensions.setDrawableSemantic
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.ui.compose.lantevexTypography
import com.zalsafen.lantevex.baseui.R

object LantevexButtons {

    /**
     * Twelve variant names: filled, outlined or flat styling crossed with large, medium or small
     * size, plus three compact variants.
     */
    enum class Type {
        FILLED_LARGE, FILLED_MEDIUM, FILLED_SMALL,
        OUTLINED_LARGE, OUTLINED_MEDIUM, OUTLINED_SMALL,
        FLAT_LARGE, FLAT_MEDIUM, FLAT_SMALL,
        COMPACT_OUTLINED, COMPACT_FLAT, COMPACT_ONLY_ICON
    }

    /**
     * Toggle container with no visuals of its own: the caller's modifier supplies size, clip and
     * semantics, and toggleable is chained after them. The default interaction source is
     * remembered per call site, so press state survives recomposition. Role.Checkbox makes
     * accessibility services announce a checked or unchecked state.
     */
    @Composable
    private fun CustomIconToggleButton(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit),
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        content: @Composable () -> Unit,
    ) {
        // A bounded ripple with an unspecified radius stays inside the Box bounds and sizes itself
        // from those bounds.
        val rippleIndication: Indication = rememberRipple(bounded = true, radius = Dp.Unspecified)
        Box(
            modifier = modifier.toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = rippleIndication,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            ), contentAlignment = Alignment.Center
        ) {
            // When disabled, ContentAlpha.disabled replaces the inherited alpha, so any content
            // that reads LocalContentAlpha is dimmed; when enabled, the inherited value passes
            // through unchanged.
            CompositionLocalProvider(
                LocalContentAlpha provides if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
            ) {
                content()
            }
        }
    }

    /**
     * The checked state is owned by the caller: toggling ignores the new Boolean and only invokes
     * onClick, so the icon changes only after the caller passes a flipped isChecked.
     */
    @SuppressLint("UnusedTransitionTargetStateParameter")
    @Composable
    fun FavoriteIconButton(
        onClick: () -> Unit,
        isChecked: Boolean,
        enabled: Boolean = true,
    ) {
        // The same drawable id goes to both the semantics modifier and the content, so the exposed
        // drawable always matches the icon shown for the current state.
        val res = if (isChecked) {
            R.drawable.ic_icons_bold_love_it_active
        } else {
            R.drawable.ic_icons_bold_love_it
        }
        // remember(onClick) keeps the adapter lambda identical across recompositions until onClick
        // itself changes. Clip is applied before toggleable is chained on, so the ripple is
        // confined to the 8dp rounded corners of the 40dp square.
        CustomIconToggleButton(
            checked = isChecked,
            onCheckedChange = remember(onClick) { { _: Boolean -> onClick() } },
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .setDrawableSemantic(res),
            enabled = enabled
        ) {
            FavoriteIconButtonContent(isChecked = isChecked, res = res)
        }
    }

    /**
     * When disabled, only the background changes, to colorOnSurfaceDim4; the content keeps
     * colorOnPrimary.
     */
    @Composable
    private fun filledButtonColors() = ButtonDefaults.buttonColors(
        backgroundColor = LantevexTheme.colors.colorPrimary,
        contentColor = LantevexTheme.colors.colorOnPrimary,
        disabledBackgroundColor = LantevexTheme.colors.colorOnSurfaceDim4,
        disabledContentColor = LantevexTheme.colors.colorOnPrimary
    )

    /**
     * Shared by outlined and flat buttons; those two differ only by whether LantevexButton
     * receives a borderSize. The disabled background is left to the ButtonDefaults value.
     */
    @Composable
    private fun outlinedButtonColors() = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = LantevexTheme.colors.colorPrimary,
        disabledContentColor = LantevexTheme.colors.colorPrimaryDim2
    )

    /**
     * Common body of every text button. Padding is horizontal only, so the height comes entirely
     * from the modifier each wrapper adds. For example, FilledSmallButton yields a 32dp-high
     * button with 12dp side padding and a 16dp icon.
     */
    @Composable
    private fun LantevexButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        iconSize: Dp,
        text: Buttons.Text,
        borderSize: Dp? = null,
        colors: ButtonColors,
        contentPadding: Dp = 16.dp,
    ) {
        val shape = RoundedCornerShape(8.dp)
        // A null borderSize means no border at all, which is how flat and filled buttons differ
        // from outlined ones.
        val ownBorder = if (borderSize != null) {
            // The border takes the content colour for the current enabled state, so it dims
            // together with the text. For outlined colours that means colorPrimary when enabled
            // and colorPrimaryDim2 when disabled.
            BorderStroke(borderSize, colors.contentColor(enabled = enabled).value)
        } else {
            null
        }
        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            border = ownBorder,
            colors = colors,
            contentPadding = PaddingValues(horizontal = contentPadding),
        ) {
            LantevexButtonContent(icon, iconSize, text)
        }
    }

    /**
     * Large size: 48dp high, 24dp icon, link1 text. height is chained after the caller's modifier,
     * and in Compose the first size constraint wins, so a height the caller already set takes
     * precedence over 48dp.
     */
    @Composable
    fun FilledLargeButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
    ) {
        LantevexButton(
            onClick = onClick,
            modifier = modifier.height(48.dp),
            enabled = enabled,
            icon = icon,
            iconSize = 24.dp,
            text = Buttons.Text(text = text, textStyle = lantevexTypography.link1),
            colors = filledButtonColors(),
        )
    }

    /**
     * Medium size: 40dp high, 24dp icon, link2 text, default 16dp side padding.
     */
    @Composable
    fun FilledMediumButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
    ) {
        LantevexButton(
            onClick = onClick,
            modifier = modifier.height(40.dp),
            enabled = enabled,
            icon = icon,
            iconSize = 24.dp,
            text = Buttons.Text(text = text, textStyle = lantevexTypography.link2),
            colors = filledButtonColors(),
        )
    }

    /**
     * Small size shrinks the icon to 16dp and the side padding to 12dp as well as the height to
     * 32dp.
     */
    @Composable
    fun FilledSmallButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
    ) {
        LantevexButton(
            onClick = onClick,
            modifier = modifier.height(32.dp),
            enabled = enabled,
            icon = icon,
            iconSize = 16.dp,
            text = Buttons.Text(text = text, textStyle = lantevexTypography.link2),
            colors = filledButtonColors(),
            contentPadding = 12.dp,
        )
    }

    /**
     * Same dimensions as FilledLargeButton, but with a transparent background and a 1dp border in
     * the content colour.
     */
    @Composable
    fun OutlinedLargeButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
    ) {
        LantevexButton(
            onClick = onClick,
            modifier = modifier.height(48.dp),
            enabled = enabled,
            icon = icon,
            iconSize = 24.dp,
            text = Buttons.Text(text = text, textStyle = lantevexTypography.link1),
            borderSize = 1.dp,
            colors = outlinedButtonColors(),
        )
    }

    @Composable
    fun OutlinedMediumButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
    ) {
        LantevexButton(
            onClick = onClick,
            modifier = modifier.height(40.dp),
            enabled = enabled,
            icon = icon,
            iconSize = 24.dp,
            text = Buttons.Text(text = text, textStyle = lantevexTypography.link2),
            borderSize = 1.dp,
            colors = outlinedButtonColors(),
        )
    }

    /**
     * Passes the text and style positionally; the resulting Buttons.Text is built the same way as
     * the named-argument calls elsewhere.
     */
    @Composable
    fun OutlinedSmallButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
    ) {
        LantevexButton(
            onClick = onClick,
            modifier = modifier.height(32.dp),
            enabled = enabled,
            icon = icon,
            iconSize = 16.dp,
            text = Buttons.Text(text, lantevexTypography.link2),
            borderSize = 1.dp,
            colors = outlinedButtonColors(),
            contentPadding = 12.dp,
        )
    }

    /**
     * Flat buttons reuse the outlined colours but pass no borderSize, leaving only coloured text
     * and icon on a transparent background.
     */
    @Composable
    fun FlatLargeButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
    ) {
        LantevexButton(
            onClick = onClick,
            modifier = modifier.height(48.dp),
            enabled = enabled,
            icon = icon,
            iconSize = 24.dp,
            text = Buttons.Text(text = text, textStyle = lantevexTypography.link1),
            colors = outlinedButtonColors(),
        )
    }

    @Composable
    fun FlatMediumButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
    ) {
        LantevexButton(
            onClick = onClick,
            modifier = modifier.height(40.dp),
            enabled = enabled,
            icon = icon,
            iconSize = 24.dp,
            text = Buttons.Text(text = text, textStyle = lantevexTypography.link2),
            colors = outlinedButtonColors(),
        )
    }

    /**
     * Compact variants keep the medium 40dp height and 24dp icon but narrow the side padding to
     * 8dp.
     */
    @Composable
    fun CompactOutlinedButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
    ) {
        LantevexButton(
            onClick = onClick,
            modifier = modifier.height(40.dp),
            enabled = enabled,
            icon = icon,
            iconSize = 24.dp,
            text = Buttons.Text(text = text, textStyle = lantevexTypography.link2),
            borderSize = 1.dp,
            colors = outlinedButtonColors(),
            contentPadding = 8.dp,
        )
    }

    /**
     * Same as CompactOutlinedButton except that no borderSize is passed, so no border is drawn.
     */
    @Composable
    fun CompactFlatButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        @DrawableRes icon: Int? = null,
        text: String,
    ) {
        LantevexButton(
            onClick = onClick,
            modifier = modifier.height(40.dp),
            enabled = enabled,
            icon = icon,
            iconSize = 24.dp,
            text = Buttons.Text(text = text, textStyle = lantevexTypography.link2),
            colors = outlinedButtonColors(),
            contentPadding = 8.dp,
        )
    }

    /**
     * Takes no modifier, so the 40dp size is fixed for every caller. The icon is required here,
     * unlike the text buttons. Click and enabled handling are passed on to
     * CompactOnlyIconButtonContent.
     */
    @Composable
    fun CompactOnlyIconButton(
        onClick: () -> Unit,
        @DrawableRes icon: Int,
        enabled: Boolean = true,
    ) {
        val shape = RoundedCornerShape(8.dp)
        // The transparent Surface contributes only the 8dp rounded shape, which clips the content
        // inside it.
        Surface(
            modifier = Modifier
                .size(40.dp),
            shape = shape,
            color = Color.Transparent
        ) {
            CompactOnlyIconButtonContent(onClick, enabled, icon)
        }
    }
}
