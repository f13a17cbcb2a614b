/*
 * Builds the static, localized content of the referral screen. It produces an information section
 * with three numbered step cards and an FAQ section with nine question and answer pairs, and every
 * string comes from the injected StringProvider. It also supplies the share modal's title and its
 * text, which is formatted with a referral value from the caller. No state is kept between calls,
 * so each call asks the provider for its strings again.
 */
package com.fenlelia.lantevex.referrals.presentation.util

import com.fenlelia.lantevex.referrals.presentation.R
import com.fenlelia.lantevex.referrals.presentation.model.ReferralFAQ
import com.fenlelia.lantevex.referrals.presentation.model.ReferralFAQSection
import com.fenlelia.lantevex.referrals.presentation.model.ReferralInformation
import com.fenlelia.lantevex.referrals.presentation.model.ReferralInformationSection
import com.fenlelia.lantevex.referrals.presentation.model.ReferralPresentationModel
import com.fenlelia.realestate.presentation.StringProvider

/**
 * Its only dependency is StringProvider, so all visible text is resolved through it rather than
 * written into this class.
 */
class ReferralContentProvider(
    private val stringProvider: StringProvider,
) {
    /**
     * Combines the results of the two private builders into one model; each call builds new lists
     * and fetches every string again.
     */
    fun provideStaticContent(): ReferralPresentationModel {
        return ReferralPresentationModel(
            informationSection = buildInformationSection(),
            faqSection = buildFAQSection()
        )
    }

    fun provideShareModalTitle() = stringProvider.getString(R.string.referrals_share_modal_title)

    /**
     * The ref value is wrapped in an Any array and spread into the vararg, so it becomes the only
     * format argument for the referrals_share_modal_text resource.
     */
    fun provideShareModalText(ref: String) =
        stringProvider.getString(R.string.referrals_share_modal_text, *arrayOf<Any>(ref))

    /**
     * Step labels are left-padded with zeros to two characters, so 1 becomes "01" and the cards
     * read 01, 02, 03; padStart would leave a number with two or more digits unchanged.
     */
    private fun buildInformationSection(): ReferralInformationSection {
        return ReferralInformationSection(
            title = stringProvider.getString(R.string.referrals_information_section_title),
            informationCards = listOf(
                ReferralInformation(
                    step = 1.toString().padStart(2, '0'),
                    title = stringProvider.getString(R.string.referrals_information_card_title_1),
                    description = stringProvider.getString(R.string.referrals_information_card_description_1),
                ),
                ReferralInformation(
                    step = 2.toString().padStart(2, '0'),
                    title = stringProvider.getString(R.string.referrals_information_card_title_2),
                    description = stringProvider.getString(R.string.referrals_information_card_description_2),
                ),
                ReferralInformation(
                    step = 3.toString().padStart(2, '0'),
                    title = stringProvider.getString(R.string.referrals_information_card_title_3),
                    description = stringProvider.getString(R.string.referrals_information_card_description_3),
                )
            )
        )
    }

    /**
     * Builds nine FAQ entries in a fixed order, pairing question N with answer N; adding an entry
     * needs a new question resource, a new answer resource and a new ReferralFAQ here.
     */
    private fun buildFAQSection(): ReferralFAQSection {
        return ReferralFAQSection(
            title = stringProvider.getString(R.string.referrals_faq_section_title),
            faqs = listOf(
                ReferralFAQ(
                    question = stringProvider.getString(R.string.referrals_faq_question_1),
                    answer = stringProvider.getString(R.string.referrals_faq_answer_1),
                ),
                ReferralFAQ(
                    question = stringProvider.getString(R.string.referrals_faq_question_2),
                    answer = stringProvider.getString(R.string.referrals_faq_answer_2),
                ),
                ReferralFAQ(
                    question = stringProvider.getString(R.string.referrals_faq_question_3),
                    answer = stringProvider.getString(R.string.referrals_faq_answer_3),
                ),
                ReferralFAQ(
                    question = stringProvider.getString(R.string.referrals_faq_question_4),
                    answer = stringProvider.getString(R.string.referrals_faq_answer_4),
                ),
                ReferralFAQ(
                    question = stringProvider.getString(R.string.referrals_faq_question_5),
                    answer = stringProvider.getString(R.string.referrals_faq_answer_5),
                ),
                ReferralFAQ(
                    question = stringProvider.getString(R.string.referrals_faq_question_6),
                    answer = stringProvider.getString(R.string.referrals_faq_answer_6),
                ),
                ReferralFAQ(
                    question = stringProvider.getString(R.string.referrals_faq_question_7),
                    answer = stringProvider.getString(R.string.referrals_faq_answer_7),
                ),
                ReferralFAQ(
                    question = stringProvider.getString(R.string.referrals_faq_question_8),
                    answer = stringProvider.getString(R.string.referrals_faq_answer_8),
                ),
                ReferralFAQ(
                    question = stringProvider.getString(R.string.referrals_faq_question_9),
                    answer = stringProvider.getString(R.string.referrals_faq_answer_9),
                )
            )
        )
    }
}
