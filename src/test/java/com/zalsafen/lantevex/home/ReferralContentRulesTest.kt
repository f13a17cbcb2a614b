/*
 * Checks ReferralContentProvider's static page and share text against a string provider that
 * echoes resource ids instead of translated text. Each assertion therefore compares against ids
 * and arguments, which any locale or wording change leaves intact.
 */
package com.zalsafen.lantevex.home

import com.fenlelia.lantevex.referrals.presentation.R
import com.fenlelia.lantevex.referrals.presentation.util.ReferralContentProvider
import com.fenlelia.realestate.presentation.StringProvider
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the refer-an-ad screen shows and the text it shares. */
class ReferralContentRulesTest {

    /** Answers each string with its id and the format arguments it was given. */
    private val strings = object : StringProvider {
        // Joins the id and each argument with "|": getString(5, "a", 2) gives "5|a|2", and with no
        // arguments just "5".
        override fun getString(resourceId: Int, vararg formatArgs: Any): String =
            (listOf(resourceId.toString()) + formatArgs.map { it.toString() }).joinToString("|")

        // The quantity is dropped, so plural strings read like plain ones and only their format
        // arguments show.
        override fun getQuantityString(resourceId: Int, quantity: Int, vararg formatArgs: Any): String =
            getString(resourceId, *formatArgs)
    }

    private val provider = ReferralContentProvider(strings)

    @Test
    fun `the page has three numbered steps and nine questions`() {
        val content = provider.provideStaticContent()

        // Steps are zero-padded two-digit labels, counted from "01".
        assertEquals(listOf("01", "02", "03"), content.informationSection.informationCards.map { it.step })
        assertEquals(
            R.string.referrals_information_card_title_2.toString(),
            content.informationSection.informationCards[1].title,
        )
        assertEquals(9, content.faqSection.faqs.size)
        assertEquals(R.string.referrals_faq_question_9.toString(), content.faqSection.faqs.last().question)
    }

    @Test
    fun `the shared text takes the referral code as its one format argument`() {
        // The expected text is the share text's id followed by only "|42170000". Any extra format
        // argument would add another "|" segment and fail the match.
        assertEquals(
            "${R.string.referrals_share_modal_text}|42170000",
            provider.provideShareModalText(ref = "42170000"),
        )
    }
}
