/*
 * Holds one prebuilt composable lambda for each LantevexButtons variant and for two 24.dp loading
 * spinners, each calling its target with fixed arguments and a no-op click handler. Every field is
 * created once, when the object is first used, and every later read returns that same instance.
 * Passing one as a content slot therefore reuses it instead of building a new lambda on each
 * recomposition. Four entries wrap an earlier field in RETheme so that the colours it reads from
 * the theme resolve. Those wrappers read other fields of this object while it is being built, so
 * an entry must be declared before any wrapper that uses it.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

// Composable lambdas used by the buttons and their previews, each registered under a fixed group key.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LantevexButtonsKt` {

    /**
     * The annotation fixes the JVM getter name, which embeds the same number passed as the group
     * key, with a leading underscore in place of a minus sign. Renaming the Kotlin property
     * therefore leaves the JVM-visible getter unchanged, and every field here keeps the key and
     * the getter name in step.
     */
    @get:JvmName("getLambda\$1268279928\$ui_components_release")
    internal val loadingIndicator = composableLambdaInstance(1268279928, false) @Composable {
        // The indicator keeps its default colour; loadingIndicatorOnPrimary below differs only in
        // colour.
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$2015434690\$ui_components_release")
    internal val loadingIndicatorOnPrimary = composableLambdaInstance(2015434690, false) @Composable {
        // colorOnPrimary is read each time the lambda runs, not when the object is built, so it
        // follows whichever RETheme values are in effect at that point in composition.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = RETheme.colors.colorOnPrimary
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$_788027819\$ui_components_release")
    internal val filledLargeButton = composableLambdaInstance(-788027819, false) @Composable {
        // Both enabled = false and willUseDevice = true are passed explicitly here, along with an
        // icon.
        LantevexButtons.FilledLargeButton(
            onButtonClick = {},
            enabled = false,
            iconRes = R.drawable.ic_email_action_unread,
            willUseDevice = true,
            buttonText = "Filled Large"
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$_101039137\$ui_components_release")
    internal val filledLargeButtonFalse = composableLambdaInstance(-101039137, false) @Composable {
        // This is the same call as filledLargeButton without enabled and willUseDevice, so
        // FilledLargeButton's own defaults decide both.
        LantevexButtons.FilledLargeButton(
            onButtonClick = {},
            iconRes = R.drawable.ic_email_action_unread,
            buttonText = "Filled Large"
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$_1953730977\$ui_components_release")
    internal val outlinedLargeButton = composableLambdaInstance(-1953730977, false) @Composable {
        // No colors argument is passed, so default outlined colours apply;
        // outlinedLargeButtonSaved and outlinedLargeButtonError below pass their own colour sets.
        LantevexButtons.OutlinedLargeButton(
            onButtonClick = {},
            iconRes = R.drawable.ic_email_action_unread,
            buttonText = "Outlined Large"
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$_22659800\$ui_components_release")
    internal val flatLargeButton = composableLambdaInstance(-22659800, false) @Composable {
        // A flat large button with an icon; flatMediumButton differs only in size and label.
        LantevexButtons.FlatLargeButton(
            onButtonClick = {},
            iconRes = R.drawable.ic_email_action_unread,
            buttonText = "Flat Large"
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$1785476128\$ui_components_release")
    internal val flatMediumButton = composableLambdaInstance(1785476128, false) @Composable {
        LantevexButtons.FlatMediumButton(
            onButtonClick = {},
            iconRes = R.drawable.ic_email_action_unread,
            buttonText = "Flat Medium"
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$_1419290501\$ui_components_release")
    internal val filledLargeButtonDisabled = composableLambdaInstance(-1419290501, false) @Composable {
        // This is disabled and has no iconRes, unlike filledLargeButton, which is also disabled
        // but shows an icon.
        LantevexButtons.FilledLargeButton(
            onButtonClick = {},
            buttonText = "Filled Large Disabled",
            enabled = false
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$_644283319\$ui_components_release")
    internal val filledMediumButton = composableLambdaInstance(-644283319, false) @Composable {
        // The medium filled pair, this entry and filledMediumButtonDisabled, differ only in
        // enabled = false and in the label.
        LantevexButtons.FilledMediumButton(
            onButtonClick = {},
            buttonText = "Filled Medium"
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$_996405531\$ui_components_release")
    internal val filledMediumButtonDisabled = composableLambdaInstance(-996405531, false) @Composable {
        LantevexButtons.FilledMediumButton(
            onButtonClick = {},
            buttonText = "Filled Medium Disabled",
            enabled = false
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$_1918276693\$ui_components_release")
    internal val filledSmallButton = composableLambdaInstance(-1918276693, false) @Composable {
        // The small filled pair differs only in enabled = false and in the label, the same pattern
        // as the medium pair.
        LantevexButtons.FilledSmallButton(
            onButtonClick = {},
            buttonText = "Filled Small"
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$_1282935737\$ui_components_release")
    internal val filledSmallButtonDisabled = composableLambdaInstance(-1282935737, false) @Composable {
        LantevexButtons.FilledSmallButton(
            onButtonClick = {},
            buttonText = "Filled Small Disabled",
            enabled = false
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$2051811785\$ui_components_release")
    internal val outlinedMediumButton = composableLambdaInstance(2051811785, false) @Composable {
        // The outlined medium and small entries pass no icon and no colours, only a click handler
        // and a label.
        LantevexButtons.OutlinedMediumButton(
            onButtonClick = {},
            buttonText = "Outlined Medium"
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$523998763\$ui_components_release")
    internal val outlinedSmallButton = composableLambdaInstance(523998763, false) @Composable {
        LantevexButtons.OutlinedSmallButton(
            onButtonClick = {},
            buttonText = "Outlined Small",
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$_1839897356\$ui_components_release")
    internal val flatSmallButton = composableLambdaInstance(-1839897356, false) @Composable {
        LantevexButtons.FlatSmallButton(
            onButtonClick = {},
            buttonText = "Flat Small"
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$2070463179\$ui_components_release")
    internal val compactFilledButton = composableLambdaInstance(2070463179, false) @Composable {
        // The three compact entries differ only in which LantevexButtons function they call and in
        // the label.
        LantevexButtons.CompactFilledButton(
            onButtonClick = {},
            buttonText = "Compact Filled"
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$_2113967375\$ui_components_release")
    internal val compactOutlinedButton = composableLambdaInstance(-2113967375, false) @Composable {
        LantevexButtons.CompactOutlinedButton(
            onButtonClick = {},
            buttonText = "Compact Outline"
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$1356568994\$ui_components_release")
    internal val compactFlatButton = composableLambdaInstance(1356568994, false) @Composable {
        LantevexButtons.CompactFlatButton(
            onButtonClick = {},
            buttonText = "Compact Flat"
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$_1256753038\$ui_components_release")
    internal val outlinedSocialLargeButton = composableLambdaInstance(-1256753038, false) @Composable {
        // A social-style outlined button with an icon and default colours; the next entry adds
        // explicit colours.
        LantevexButtons.OutlinedSocialLargeButton(
            onButtonClick = { },
            buttonText = "Continuar con Email",
            iconRes = R.drawable.ic_email_action_unread,
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$_2143153037\$ui_components_release")
    internal val outlinedSocialLargeButtonColored = composableLambdaInstance(-2143153037, false) @Composable {
        // color and contentColor come from RETheme.colors, so this entry needs to run inside
        // RETheme, which themedOutlinedSocialLargeButton provides.
        LantevexButtons.OutlinedSocialLargeButton(
            onButtonClick = { },
            buttonText = "Continuar con Email",
            iconRes = R.drawable.ic_email_action_unread,
            color = RETheme.colors.colorAccent,
            contentColor = RETheme.colors.colorInfo
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$851048841\$ui_components_release")
    internal val themedOutlinedSocialLargeButton = composableLambdaInstance(851048841, false) @Composable {
        // This passes the field outlinedSocialLargeButtonColored as content. That works only
        // because the field is already initialized, which holds because it is declared above.
        RETheme(content = outlinedSocialLargeButtonColored)
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$601405644\$ui_components_release")
    internal val compactFlatForBarButton = composableLambdaInstance(601405644, false) @Composable {
        // This is the bar variant with no badgeText; the next entry is identical except for a
        // badge.
        LantevexButtons.CompactFlatForBarButton(
            onButtonClick = {},
            buttonText = "Compact Flat For Bar"
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$1992649865\$ui_components_release")
    internal val compactFlatForBarButtonWithBadge = composableLambdaInstance(1992649865, false) @Composable {
        // badgeText is a string, so "8" is passed as text rather than as a count.
        LantevexButtons.CompactFlatForBarButton(
            onButtonClick = {},
            buttonText = "Compact Flat For Bar",
            badgeText = "8"
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$1886585838\$ui_components_release")
    internal val compactOnlyIconButton = composableLambdaInstance(1886585838, false) @Composable {
        // This entry passes only an icon and a click handler; there is no label.
        LantevexButtons.CompactOnlyIconButton(
            iconRes = R.drawable.ic_email_action_unread,
            onButtonClick = {}
        )
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$2069269937\$ui_components_release")
    internal val imageButtonWithTextBelow = composableLambdaInstance(2069269937, false) @Composable {
        // The arguments are passed by position, so they bind in the function's declared parameter
        // order. The string and drawable ids are both Int, so swapping those two parameters in the
        // signature would still compile but would bind the wrong resources.
        LantevexButtons.ImageButtonWithTextBelow(R.string.close, R.drawable.ic_email_action_unread, {}, false)
    } as @Composable () -> Unit

    /**
     * This entry pairs the outlined large button with the success colour set and the label
     * "Guardada"; themedSavedButton hosts it inside RETheme.
     */
    @get:JvmName("getLambda\$1072558562\$ui_components_release")
    internal val outlinedLargeButtonSaved = composableLambdaInstance(1072558562, false) @Composable {
        // The success colour set comes from LantevexButtons and is read inside composition.
        LantevexButtons.OutlinedLargeButton(
            onButtonClick = {},
            buttonText = "Guardada",
            colors = LantevexButtons.outlinedSuccessButtonColors()
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$1605835384\$ui_components_release")
    internal val themedSavedButton = composableLambdaInstance(1605835384, false) @Composable {
        // This wraps outlinedLargeButtonSaved, which is declared above and so is already
        // initialized when this field is built.
        RETheme(content = outlinedLargeButtonSaved)
    } as @Composable () -> Unit

    /**
     * This matches outlinedLargeButtonSaved but uses the error colour set and a retry label;
     * themedErrorButton hosts it.
     */
    @get:JvmName("getLambda\$2095672679\$ui_components_release")
    internal val outlinedLargeButtonError = composableLambdaInstance(2095672679, false) @Composable {
        // The error colour set comes from LantevexButtons and is read inside composition.
        LantevexButtons.OutlinedLargeButton(
            onButtonClick = {},
            buttonText = "Inténtalo de nuevo",
            colors = LantevexButtons.outlinedErrorButtonColors()
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$_2064661635\$ui_components_release")
    internal val themedErrorButton = composableLambdaInstance(-2064661635, false) @Composable {
        // This wraps outlinedLargeButtonError, which is declared above this field.
        RETheme(content = outlinedLargeButtonError)
    } as @Composable () -> Unit

    @get:JvmName("getLambda\$_1758835922\$ui_components_release")
    internal val imageButtonSupport = composableLambdaInstance(-1758835922, false) @Composable {
        // contentDescription is passed explicitly because the button shows only an icon and has no
        // visible text.
        LantevexButtons.ImageButtonSupport(
            iconRes = R.drawable.ic_email_action_unread,
            onButtonClick = {},
            contentDescription = "Content description del boton"
        )
    } as @Composable () -> Unit
    @get:JvmName("getLambda\$1536360920\$ui_components_release")
    internal val themedImageButtonSupport = composableLambdaInstance(1536360920, false) @Composable {
        // This wraps imageButtonSupport, the last wrapper in the object; it too relies on its
        // content field being declared above it.
        RETheme(content = imageButtonSupport)
    } as @Composable () -> Unit
}
