/*
 * Builds a vertical block of checkboxes. The legal checkbox label mixes plain resource text with
 * clickable spans that open the legal-warning or privacy page through a navigator taken from Koin.
 * Construction inflates the binding, then init sets the default label: accept text, conditions
 * link, separator and privacy link. showUserCreationLegalCondition rebuilds that label with a
 * comma and a consent sentence, and reveals the alert checkbox. The remaining members read or
 * write the visibility and checked state of the two checkboxes directly through the binding.
 */
package com.zalsafen.lantevex.legalconditions.base

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isVisible
import com.fenlelia.realestate.core.utils.extensions.layoutInflater
import com.google.android.material.R as MaterialR
import com.google.android.material.checkbox.MaterialCheckBox
import com.zalsafen.lantevex.base.utils.extensions.getColorFromAttribute
import com.zalsafen.lantevex.legalconditions.base.LegalConditionType.LEGAL_WARNING
import com.zalsafen.lantevex.legalconditions.base.LegalConditionType.PRIVACY
import com.zalsafen.lantevex.legalconditions.base.databinding.AcceptLegalConditionsUikitComponentBinding
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class AcceptLegalConditionsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Must stay above init, because property initializers and init blocks run in order and init
     * already uses the binding.
     */
    private val binding = AcceptLegalConditionsUikitComponentBinding.inflate(context.layoutInflater, this)
    /**
     * Resolved lazily on first access, which happens during init when the first clickable span is
     * built; the view's own context is passed as the injection parameter.
     */
    private val legalConditionsNavigator: LegalConditionsNavigator by inject { parametersOf(context) }

    init {
        orientation = VERTICAL
        // The text getters are declared further down but are computed on access, so using them
        // here is fine.
        setLegalText(startText, legalAdviseSpannable, andSeparator, politicsSpannable)
    }

    /**
     * Folding into one SpannableStringBuilder keeps each piece's spans. Without LinkMovementMethod
     * the ClickableSpans would not receive taps. The returned checkbox is ignored by both callers.
     */
    private fun setLegalText(vararg text: CharSequence): MaterialCheckBox {
        binding.legalConditionsLegal.apply {
            // Each element is a whole CharSequence piece, not a single character.
            this.text = text.fold(SpannableStringBuilder()) { combinedText, char ->
                combinedText.append(char)
            }
            movementMethod = LinkMovementMethod.getInstance()
            return this
        }
    }

    /**
     * Resulting label: accept text, conditions link, ", ", privacy link, then a space and the
     * consent sentence, which carries no span and so is not clickable.
     */
    fun showUserCreationLegalCondition() {
        setLegalText(
            startText,
            legalAdviseSpannable,
            ", ",
            politicsSpannable,
            userConsentSpannable
        )
        // Nothing in this class hides the alert checkbox again; only the property setter can.
        createAlertCheckBoxVisible = true
    }

    var createAlertCheckBoxVisible: Boolean
        get() = binding.legalConditionsCreateAlert.isVisible
        set(value) {
            binding.legalConditionsCreateAlert.isVisible = value
        }

    var isCreateAlertCheckBoxChecked: Boolean
        get() = binding.legalConditionsCreateAlert.isChecked
        set(value) {
            binding.legalConditionsCreateAlert.isChecked = value
        }

    fun setLegalCheckBoxVisible(value: Boolean) {
        binding.legalConditionsLegal.isVisible = value
    }

    var isLegalCheckBoxChecked: Boolean
        get() = binding.legalConditionsLegal.isChecked
        set(value) {
            binding.legalConditionsLegal.isChecked = value
        }

    /**
     * These getters re-read resources on every access, so each label rebuild creates fresh spans.
     */
    private val startText: CharSequence
        get() = context.getText(
            R.string.legalConditionsAccept
        )

    private val andSeparator: CharSequence
        get() = context.getText(
            R.string.legalConditionAndSeparator
        )

    private val legalAdviseSpannable: SpannableString
        get() = getSpannable(LEGAL_WARNING, R.string.legalUseConditions)

    private val politicsSpannable: SpannableString
        get() = getSpannable(PRIVACY, R.string.legalPrivate)

    private fun getSpannable(
        legalConditionType: LegalConditionType,
        messageId: Int
    ): SpannableString =
        SpannableString(context.getString(messageId)).apply {
            // The span covers the whole string from 0 to length; EXCLUSIVE_EXCLUSIVE keeps it from
            // growing over text appended next to it.
            setSpan(getClickableSpan(legalConditionType), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    private val userConsentSpannable: SpannableString
        get() = SpannableString(" ${context.getString(R.string.legalCreateUserAccount)}")

    private fun getClickableSpan(legalConditionType: LegalConditionType): LegalConditionsClickableSpan =
        LegalConditionsClickableSpan(
            legalConditionType,
            legalConditionsNavigator,
            context.getColorFromAttribute(MaterialR.attr.colorPrimary)
        )

    /**
     * One span per link; the type chooses which navigator method a tap calls.
     */
    class LegalConditionsClickableSpan(
        private val legalConditionType: LegalConditionType,
        private val legalConditionsNavigator: LegalConditionsNavigator,
        private val legalLinkColor: Int
    ) : ClickableSpan() {

        override fun onClick(view: View) {
            when (legalConditionType) {
                PRIVACY -> legalConditionsNavigator.openPrivacyTerms()
                LEGAL_WARNING -> legalConditionsNavigator.openLegalConditions()
            }
        }

        // Skips the default ClickableSpan styling, so links get the theme's primary color and no
        // underline.
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.applyStyleToText()
        }

        private fun TextPaint.applyStyleToText(): TextPaint =
            apply {
                color = legalLinkColor
                isUnderlineText = false
            }
    }
}
