/*
 * Pins the phone validation rules for the first country on offer: its dial code, how the leading
 * digit picks mobile or landline, the nine-digit length of both masks, and how the mobile mask
 * spaces digits and maps cursor offsets. Every test reads the same spain value, so a change in the
 * country list's order fails here first.
 */
package com.zalsafen.lantevex.contact

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.phonevalidation.ui.components.LantevexCountries
import com.fenlelia.realestate.phonevalidation.ui.components.MaskVisualTransformation
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneNumberType
import com.fenlelia.realestate.phonevalidation.ui.components.getPhoneNumberType
import com.fenlelia.realestate.phonevalidation.ui.components.phoneNumberMaxLength
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the phone validation screen reads and shows a number for the countries it offers. */
class PhoneValidationRulesTest {

    /**
     * The first country offered is taken as Spain, and the first test checks that by its dial
     * code.
     */
    private val spain = LantevexCountries.getAvailableCountries().first()

    @Test
    fun `spain is offered first with its dial code`() {
        assertEquals("+34", spain.countryCode)
    }

    @Test
    fun `the first digit tells mobile from landline`() {
        assertEquals(PhoneNumberType.Mobile, "612345678".getPhoneNumberType(spain))
        // With the same length, only the leading digit differs: 6 gives Mobile and 9 gives
        // Landline.
        assertEquals(PhoneNumberType.Landline, "912345678".getPhoneNumberType(spain))
    }

    @Test
    fun `a number is complete when it fills every slot of its mask`() {
        assertEquals(9, spain.phoneNumberMaxLength('#', PhoneNumberType.Mobile))
        assertEquals(9, spain.phoneNumberMaxLength('#', PhoneNumberType.Landline))
    }

    @Test
    fun `the mask spaces the digits as they are typed`() {
        val mask = MaskVisualTransformation(spain.countryMobileNumberMask!!)
        val full = mask.filter(AnnotatedString("612345678"))
        assertEquals("612 345 678", full.text.text)
        // Offset 4, after "6123", sits at 5 in "612 345 678" because one space comes before it;
        // the reverse mapping drops that space again.
        assertEquals(5, full.offsetMapping.originalToTransformed(4))
        assertEquals(4, full.offsetMapping.transformedToOriginal(5))
        assertEquals("6123", mask.filter(AnnotatedString("6123")).text.text.replace(" ", ""))
        // A partial number is spaced only as far as it is typed: "6123" becomes "612 3", with no
        // space after the last digit.
        assertEquals("612 3", mask.filter(AnnotatedString("6123")).text.text)
    }
}
