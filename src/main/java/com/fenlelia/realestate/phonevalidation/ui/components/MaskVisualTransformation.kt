package com.fenlelia.realestate.phonevalidation.ui.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows a phone number in the form of a country mask such as "### ## ## ##": each mask symbol
 * takes the next typed character and every other mask character is shown between them. Literals
 * are only shown while typed characters follow them; characters past the mask are shown as typed.
 */
class MaskVisualTransformation(
    private val mask: String,
    private val maskSymbol: Char = '#',
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val out = StringBuilder()
        val originalToTransformed = IntArray(raw.length + 1)
        val transformedToOriginal = mutableListOf(0)
        var consumed = 0

        for (maskChar in mask) {
            if (consumed >= raw.length) break
            if (maskChar == maskSymbol) {
                out.append(raw[consumed])
                consumed++
                originalToTransformed[consumed] = out.length
            } else {
                out.append(maskChar)
            }
            transformedToOriginal.add(consumed)
        }
        while (consumed < raw.length) {
            out.append(raw[consumed])
            consumed++
            originalToTransformed[consumed] = out.length
            transformedToOriginal.add(consumed)
        }

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                originalToTransformed[offset.coerceIn(0, raw.length)]

            override fun transformedToOriginal(offset: Int): Int =
                transformedToOriginal[offset.coerceIn(0, out.length)]
        }
        return TransformedText(AnnotatedString(out.toString()), offsetMapping)
    }

    override fun equals(other: Any?): Boolean =
        other is MaskVisualTransformation && other.mask == mask && other.maskSymbol == maskSymbol

    override fun hashCode(): Int = 31 * mask.hashCode() + maskSymbol.hashCode()
}
