package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview

/**
 * This is the only preview that holds state; every other preview is a stateless render of a single
 * variant.
 */
@Composable
@Preview
fun PreviewFilledLargeLoadingButton() {
    LantevexThemePreview {
        // remember keeps the flag across recompositions; without it every recomposition would
        // reset it to true. Starting at true makes the static render show the loading state, and
        // in interactive mode each click flips it so both states can be checked.
        val (loading, setValue) = remember { mutableStateOf(true) }
        Button(text = "Buscar licitaciones bancarias", isLoading = loading, onClick = { setValue(!loading) })
    }
}

@Composable
@Preview
fun PreviewFilledLargeButton() {
    LantevexThemePreview {
        Button(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewOutlinedLargeButton() {
    LantevexThemePreview {
        OutlinedButton(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewFlatLargeButton() {
    LantevexThemePreview {
        FlatButton(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewFlatMediumButton() {
    LantevexThemePreview {
        FlatMediumButton(text = "Buscar licitaciones bancarias")
    }
}

/**
 * This is paired with the enabled large button above so the disabled styling can be compared.
 */
@Composable
@Preview
fun PreviewFilledLargeButtonDisabled() {
    LantevexThemePreview {
        Button(
            text = "Buscar licitaciones bancarias",
            isEnabled = false
        )
    }
}

@Composable
@Preview
fun PreviewFilledMediumButton() {
    LantevexThemePreview {
        MediumButton(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewFilledMediumButtonDisabled() {
    LantevexThemePreview {
        MediumButton(
            text = "Buscar licitaciones bancarias",
            isEnabled = false
        )
    }
}

@Composable
@Preview
fun PreviewFilledSmallButton() {
    LantevexThemePreview {
        SmallButton(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewFilledSmallButtonDisabled() {
    LantevexThemePreview {
        SmallButton(
            text = "Buscar licitaciones bancarias",
            isEnabled = false
        )
    }
}

@Composable
@Preview
fun PreviewOutlinedMediumButton() {
    LantevexThemePreview {
        OutlinedMediumButton(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewOutlinedSmallButton() {
    LantevexThemePreview {
        OutlinedSmallButton(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewFlatSmallButton() {
    LantevexThemePreview {
        FlatSmallButton(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewCompactFilledButton() {
    LantevexThemePreview {
        TextMediumButton(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewCompactOutlineButton() {
    LantevexThemePreview {
        OutlinedTextMediumButton(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewCompactFlatButton() {
    LantevexThemePreview {
        FlatTextMediumButton(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewOutlinedSocialLargeButton() {
    LantevexThemePreview {
        OutlinedSocialMediumButton(text = "Buscar licitaciones bancarias")
    }
}

@Composable
@Preview
fun PreviewOutlinedSocialLargeWithoutTintButton() {
    LantevexThemePreview {
        // Unlike the previous preview, icon tinting is turned off, so the pair shows the effect of
        // the tint.
        OutlinedSocialMediumButton(
            text = "Iniciar sesión con Facebook",
            shouldTintIcon = false
        )
    }
}

/**
 * Every parameter is left at its default, so this shows what the button renders with no content
 * supplied.
 */
@Composable
@Preview
fun PreviewCompactFlatForBarButton() {
    LantevexThemePreview {
        OutlinedMediumButton()
    }
}

@Composable
@Preview
fun PreviewCompactFlatForBarWithBadgeButton() {
    LantevexThemePreview {
        // This is the same call as the previous preview plus a one-character badge, to show the
        // button with a badge.
        OutlinedMediumButton(badgeText = "1")
    }
}

@Composable
@Preview
fun PreviewCompactOnlyIconButton() {
    LantevexThemePreview {
        OutlinedIconMediumButton()
    }
}

@Composable
@Preview
fun PreviewImageButtonWithTextBelow() {
    LantevexThemePreview {
        ImageTextBelowButton(text = "Subir imagen")
    }
}

@Preview
@Composable
fun PreviewOutlinedLargeButtonSuccess() {
    LantevexThemePreview {
        OutlinedLargeButton(
            icon = painterResource(R.drawable.ic_success),
            text = "Guardar partida",
        )
    }
}

@Preview
@Composable
fun PreviewOutlinedLargeButtonError() {
    LantevexThemePreview {
        // The text matches the success preview and only the icon differs, so the pair isolates the
        // icon variant.
        OutlinedLargeButton(
            icon = painterResource(R.drawable.ic_error_outline),
            text = "Guardar partida",
        )
    }
}

@Preview
@Composable
fun PreviewIconButtonSupport() {
    LantevexThemePreview {
        SupportOnlyIconMediumButton()
    }
}
